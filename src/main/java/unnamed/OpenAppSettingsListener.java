/*
 * "GOTO SETTINGS" of the permission dialog: opens this app's settings page so the user can grant
 * the permissions the voice commands need.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.obvatra.mobileattendancenew.activity.Initial.upgradedDashboard.UpgradedAppDashboard;

public class OpenAppSettingsListener implements DialogInterface.OnClickListener {
    private final UpgradedAppDashboard dashboard;

    public OpenAppSettingsListener(UpgradedAppDashboard dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", dashboard.getPackageName(), null));
        dashboard.startActivityForResult(intent, dashboard.settingsRequestCode);
    }
}
