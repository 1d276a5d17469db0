/*
 * Listener on the app's Firebase node: a change asks the server for the user's e-manage status.
 */
package unnamed;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.obvatra.mobileattendancenew.activity.Initial.upgradedDashboard.UpgradedAppDashboard;

public class FirebaseValueListener implements ValueEventListener {
    private final UpgradedAppDashboard dashboard;

    public FirebaseValueListener(UpgradedAppDashboard dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        dashboard.loadEmanageStatus();
    }

    @Override
    public void onCancelled(DatabaseError error) {
    }
}
