/*
 * A dialog button that logs the user out: "Yes" to the logout question, OK of the not-authorized
 * and kiosk-disabled notices.
 */
package unnamed;

import android.content.DialogInterface;

import com.obvatra.mobileattendancenew.activity.Initial.upgradedDashboard.UpgradedAppDashboard;

public class LogoutClickListener implements DialogInterface.OnClickListener {
    private final UpgradedAppDashboard dashboard;

    public LogoutClickListener(UpgradedAppDashboard dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        dashboard.doLogout();
    }
}
