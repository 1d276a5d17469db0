/*
 * Hides the data-sync progress dialog once its time is up.
 */
package unnamed;

import com.obvatra.mobileattendancenew.activity.Initial.upgradedDashboard.UpgradedAppDashboard;
import com.obvatra.mobileattendancenew.common.Utility;

public class HideProgressRunnable implements Runnable {
    private final UpgradedAppDashboard dashboard;

    public HideProgressRunnable(UpgradedAppDashboard dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public void run() {
        Utility.hideProgressDialog(dashboard);
    }
}
