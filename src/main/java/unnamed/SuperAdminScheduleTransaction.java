/*
 * Reads from the stored user profile whether the user is the schedule super admin, into the
 * dashboard's scheduleSuperAdmin.
 */
package unnamed;

import com.obvatra.mobileattendancenew.activity.Initial.upgradedDashboard.UpgradedAppDashboard;
import com.obvatra.mobileattendancenew.models.realm.leave.UserProfileObject;

import io.realm.Realm;
import io.realm.RealmResults;

public class SuperAdminScheduleTransaction implements Realm.Transaction {
    private final UpgradedAppDashboard dashboard;

    public SuperAdminScheduleTransaction(UpgradedAppDashboard dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public void execute(Realm realm) {
        RealmResults<UserProfileObject> profiles = realm.where(UserProfileObject.class).findAll();
        dashboard.scheduleSuperAdmin = !profiles.isEmpty() && profiles.get(0).scheduleSuperAdmin;
    }
}
