/*
 * A touch on the OTP popup closes it.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.obvatra.mobileattendancenew.activity.Initial.upgradedDashboard.UpgradedAppDashboard;

public class OtpPopupTouchListener implements View.OnTouchListener {
    private final UpgradedAppDashboard dashboard;

    public OtpPopupTouchListener(UpgradedAppDashboard dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Hides the view this listener is attached to, whichever part of it was touched.
        v.setVisibility(View.GONE);
        // Returning true consumes the touch, so it never reaches the views underneath.
        return true;
    }
}
