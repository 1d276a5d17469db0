/*
 * Reads one of the app's boolean settings (a licence flag, pattern login, ...) by the string
 * resource that names its key.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.obvatra.customviews.utils.SharedPreferences;

public class PrefHelper {
    public static boolean getFlag(Activity activity, int resKey, Context context, String file) {
        return SharedPreferences.getBoolean(context, file, activity.getString(resKey));
    }
}
