/*
 * Sets the dashboard's countryFlag and, from the stored user profile, the module rights used
 * when no employee is logged in (attendance, leave, claims, personal particulars).
 */
package unnamed;

import com.obvatra.customviews.utils.SharedPreferences;
import com.obvatra.mobileattendancenew.R;
import com.obvatra.mobileattendancenew.activity.Initial.upgradedDashboard.UpgradedAppDashboard;
import com.obvatra.mobileattendancenew.models.realm.leave.UserProfileObject;

import io.realm.Realm;
import io.realm.RealmResults;

/**
 * Run by Realm inside a write transaction, and it writes its results straight into the dashboard's
 * fields.
 */
public class DashboardRealmTransaction implements Realm.Transaction {
    private final UpgradedAppDashboard dashboard;

    public DashboardRealmTransaction(UpgradedAppDashboard dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public void execute(Realm realm) {
        // Read from preferences before the profile check, so countryFlag is updated even when no
        // profile is stored. It is false when the key is missing.
        dashboard.countryFlag = SharedPreferences.getBoolean(dashboard, dashboard.getString(R.string.sp_app), "is_upgraded_mobile_user", false);
        RealmResults<UserProfileObject> profiles = realm.where(UserProfileObject.class).findAll();
        // With no stored profile, the five rights fields keep whatever values they held before.
        if (profiles.isEmpty()) return;
        // Only the first stored profile is read, even when there are several.
        UserProfileObject profile = profiles.get(0);
        dashboard.attendanceAllowed = profile.attendanceAllowed;
        dashboard.leaveAllowed = profile.leaveAllowed;
        dashboard.claimAllowed = profile.claimAllowed;
        dashboard.personalAllowed = profile.personalAllowed;
        dashboard.personalDetailsAllowed = profile.personalDetailsAllowed;
    }
}
