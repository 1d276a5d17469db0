// Stand-in for Google Play services tasks (not on Maven Central), used by the ML Kit stand-in.
package com.google.android.gms.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
