/*
 * Analytics events. Firebase Analytics is a cloud service, so events are written to the log.
 */
package com.obvatra.mobileattendancenew.common;

import android.content.Context;
import android.util.Log;

public class FBAnalytics {

    public static void setFireBaseLog(Context context, String message, String method, String screen, String category, String tag) {
        Log.i("FBAnalytics", screen + "." + method + " [" + category + "/" + tag + "] " + message);
    }
}
