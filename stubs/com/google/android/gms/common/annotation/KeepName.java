// Stand-in for Google Play services (not on a JVM host): marks a class whose name a shrinker keeps.
package com.google.android.gms.common.annotation;

public @interface KeepName {
}
