/*
 * Listener on the app's Firebase node for Microsoft sign-in users: a change renews the Microsoft
 * session, which then refreshes the e-manage status.
 */
package unnamed;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.obvatra.mobileattendancenew.activity.Initial.upgradedDashboard.UpgradedAppDashboard;

public class FirebaseMicrosoftValueListener implements ValueEventListener {
    private final UpgradedAppDashboard dashboard;

    public FirebaseMicrosoftValueListener(UpgradedAppDashboard dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        dashboard.handleMicrosoftLogin();
    }

    @Override
    public void onCancelled(DatabaseError error) {
    }
}
