/*
 * The announcement buttons: action 0 (close) hides the announcement, any other action (the
 * notification button) shows the maintenance announcement, or says that none is scheduled.
 */
package unnamed;

import android.view.View;

import com.obvatra.mobileattendancenew.activity.Initial.upgradedDashboard.UpgradedAppDashboard;

public class ActionClickListener implements View.OnClickListener {
    private final UpgradedAppDashboard dashboard;
    private final int action;

    public ActionClickListener(UpgradedAppDashboard dashboard, int action) {
        this.dashboard = dashboard;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        if (action == 0) {
            dashboard.announcementContainer.setVisibility(View.GONE);
            if (dashboard.handler != null) dashboard.handler.removeCallbacksAndMessages(null);
        } else {
            dashboard.showAnnouncements(true);
        }
    }
}
