/*
 * Answer to the "enable device authentication" prompt: Enable turns pattern login on, Cancel
 * stores "cancelled" so the prompt is not shown again.
 */
package unnamed;

import com.obvatra.customviews.utils.SharedPreferences;
import com.obvatra.mobileattendancenew.R;
import com.obvatra.mobileattendancenew.activity.Initial.upgradedDashboard.UpgradedAppDashboard;
import com.obvatra.mobileattendancenew.common.AlertHandler;

public class CancelSuccessDialogListener implements AlertHandler.AlertCallBack {
    private final UpgradedAppDashboard dashboard;

    public CancelSuccessDialogListener(UpgradedAppDashboard dashboard, int code) {
        this.dashboard = dashboard;
    }

    @Override
    public void AlertOnClickSuccess(Boolean enable) {
        String file = dashboard.getString(R.string.sp_app);
        if (enable) {
            SharedPreferences.set(dashboard, file, dashboard.getString(R.string.sp_pattern_login), true);
        } else {
            SharedPreferences.set(dashboard, file, "cancelled", true);
        }
    }
}
