/*
 * Runs at the start of the dashboard's data sync: shows the progress dialog while it works.
 */
package unnamed;

import com.obvatra.mobileattendancenew.activity.Initial.upgradedDashboard.UpgradedAppDashboard;
import com.obvatra.mobileattendancenew.common.Utility;

import io.realm.Realm;

public class ShowProgressTransaction implements Realm.Transaction {
    private final UpgradedAppDashboard dashboard;

    public ShowProgressTransaction(UpgradedAppDashboard dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public void execute(Realm realm) {
        Utility.showProgressDialog(dashboard, false);
    }
}
