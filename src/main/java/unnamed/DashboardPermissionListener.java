/*
 * Result of the voice-command permission request, handed to the dashboard.
 */
package unnamed;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.obvatra.mobileattendancenew.activity.Initial.upgradedDashboard.UpgradedAppDashboard;

import java.util.List;

/**
 * Forwards Dexter's callbacks for the voice-command permission request. When a rationale would be
 * shown, it goes straight back to the request instead.
 */
public class DashboardPermissionListener implements MultiplePermissionsListener {
    private final UpgradedAppDashboard dashboard;

    public DashboardPermissionListener(UpgradedAppDashboard dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        // Passes the whole report, granted and denied permissions alike, to the dashboard's static
        // handler, which makes every decision.
        UpgradedAppDashboard.onVoicePermissionsChecked(dashboard, report);
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
        // Tells Dexter to go on to the system prompt with no explanation screen. A request left
        // neither continued nor cancelled stays pending.
        token.continuePermissionRequest();
    }
}
