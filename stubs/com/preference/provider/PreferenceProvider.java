// Stand-in for the outside com.preference.provider library: holds the application context that
// the app sets at start (VExtApp) and reads preferences through.
package com.preference.provider;

import android.content.Context;

public final class PreferenceProvider {
    public static Context context;

    private PreferenceProvider() {}
}
