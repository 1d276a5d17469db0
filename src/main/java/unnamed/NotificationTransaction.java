/*
 * Loads the stored unread-notification counts into the dashboard's tile badges and its grievance
 * count (module 12).
 */
package unnamed;

import com.obvatra.mobileattendancenew.activity.Initial.upgradedDashboard.UpgradedAppDashboard;
import com.obvatra.mobileattendancenew.adaptor.upgradedashboard.UpgradedNotificationCountObject;

import io.realm.Realm;

public class NotificationTransaction implements Realm.Transaction {
    private final UpgradedAppDashboard dashboard;

    public NotificationTransaction(UpgradedAppDashboard dashboard, int countryType) {
        this.dashboard = dashboard;
    }

    @Override
    public void execute(Realm realm) {
        // The list is emptied first, so each run replaces the stored counts instead of adding them
        // to the previous run's list.
        dashboard.notificationCounts.clear();
        int grievances = 0;
        for (UpgradedNotificationCountObject count : realm.where(UpgradedNotificationCountObject.class).findAll()) {
            dashboard.notificationCounts.add(count);
            // Only rows of module 12 add to the grievance total, while every row, including those,
            // still goes into the badge list.
            if (count.moduleID == 12) grievances += count.count;
        }
        // The total is kept as text: module-12 rows with counts 2 and 3 give "5", and no such rows
        // give "0".
        dashboard.grievanceCount = String.valueOf(grievances);
        dashboard.dashboardAdapter.notifyDataSetChanged();
    }
}
