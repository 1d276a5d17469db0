// Stand-in for Google Play services (not on a JVM host): result codes.
package com.google.android.gms.common;

public class ConnectionResult {
    public static final int SUCCESS = 0;
}
