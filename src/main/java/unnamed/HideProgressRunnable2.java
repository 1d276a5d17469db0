/*
 * Hides the data-sync progress dialog once its time is up.
 */
package unnamed;

import com.obvatra.mobileattendancenew.activity.Initial.upgradedDashboard.UpgradedAppDashboard;
import com.obvatra.mobileattendancenew.common.Utility;

public class HideProgressRunnable2 implements Runnable {
    private final UpgradedAppDashboard dashboard;

    public HideProgressRunnable2(UpgradedAppDashboard dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public void run() {
        Utility.hideProgressDialog(dashboard);
    }
}
