/*
 * Opens a screen from the dashboard, with the extras that a spoken command left for that screen.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

public class ActivityNavigator {
    /** A spoken command's screen and extras, held while the dashboard's checks run; the next opening takes it. */
    public static Intent spoken;

    public static void start(Activity activity, Class<?> screen) {
        Intent intent = new Intent(activity, screen);
        if (spoken != null && spoken.getComponent().getClassName().equals(screen.getName())) intent.putExtras(spoken);
        spoken = null;
        activity.startActivity(intent);
    }
}
