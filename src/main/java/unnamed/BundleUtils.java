/*
 * Bundle helper: a new Bundle holding one string, which the caller can extend.
 */
package unnamed;

import android.os.Bundle;

public class BundleUtils {

    public static Bundle bundleOf(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }
}
