/*
 * The Application: hands its context to PreferenceProvider, installs the crash screen's handler
 * and answers network checks.
 */
package com.obvatra.mobileattendancenew.voice;

import android.app.Application;
import android.content.Context;

import com.obvatra.mobileattendancenew.common.CrashHandler;
import com.obvatra.mobileattendancenew.common.Utility;
import com.preference.provider.PreferenceProvider;

public class VExtApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        PreferenceProvider.context = this;
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
    }

    public static boolean isNetworkConnected(Context context) {
        return Utility.isOnline(context);
    }
}
