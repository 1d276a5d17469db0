/*
 * Result of the notification fetch: the fresh counts go onto the tiles, and the fetch is armed
 * again for the next resume.
 */
package unnamed;

import com.obvatra.mobileattendancenew.R;
import com.obvatra.mobileattendancenew.activity.Initial.upgradedDashboard.UpgradedAppDashboard;
import com.obvatra.mobileattendancenew.common.Utility;
import com.obvatra.mobileattendancenew.interfaces.OnFetchCompletedMessageListener;

import io.realm.Realm;

public class AuthenticationNotificationCallback implements OnFetchCompletedMessageListener {
    private final UpgradedAppDashboard dashboard;

    public AuthenticationNotificationCallback(UpgradedAppDashboard dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public void onCompleted(boolean isSuccess, int responseCode, String message) {
        dashboard.notificationApiInitialized = true;
        if (!isSuccess || dashboard.isFinishing()) return;
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(new NotificationTransaction(dashboard, Utility.getCountryType(dashboard)));
        } finally {
            realm.close();
        }
    }
}
