/*
 * Opens a screen from the dashboard.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

public class ActivityNavigator {
    public static void start(Activity activity, Class<?> screen) {
        activity.startActivity(new Intent(activity, screen));
    }
}
