/*
 * Answer to the optional-update dialog: "Update" opens the app's store page, "Later" does nothing.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.obvatra.mobileattendancenew.R;
import com.obvatra.mobileattendancenew.activity.Initial.upgradedDashboard.UpgradedAppDashboard;
import com.obvatra.mobileattendancenew.common.AlertHandler;

public class SoftUpdateClickListener implements AlertHandler.AlertCallBack {
    private final UpgradedAppDashboard dashboard;

    public SoftUpdateClickListener(UpgradedAppDashboard dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public void AlertOnClickSuccess(Boolean status) {
        // A false status, the "Later" answer, returns here, so only true goes on to open the store
        // page.
        if (!status) return;
        String appPackageName = dashboard.getPackageName();
        try {
            // The link is the url_market string with the package name appended, so it opens this
            // app's own listing.
            dashboard.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(dashboard.getString(R.string.url_market) + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            // This runs when no installed app handles that first link, and it tries the
            // url_play_store string plus the same package name instead.
            dashboard.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(dashboard.getString(R.string.url_play_store) + appPackageName)));
        }
    }
}
