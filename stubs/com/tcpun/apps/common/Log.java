// Stand-in for the outside logging helper com.tcpun.apps.common.Log: hands on to android.util.Log.
package com.tcpun.apps.common;

public final class Log {
    private Log() {}

    public static void d(String tag, String msg) { android.util.Log.d(tag, String.valueOf(msg)); }
    public static void e(String tag, String msg) { android.util.Log.e(tag, String.valueOf(msg)); }
    public static void v(String tag, String msg) { android.util.Log.v(tag, String.valueOf(msg)); }
    public static void w(String tag, String msg) { android.util.Log.w(tag, String.valueOf(msg)); }
}
