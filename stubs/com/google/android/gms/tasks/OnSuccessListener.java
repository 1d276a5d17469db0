// Stand-in for Google Play services tasks (not on Maven Central), used by the ML Kit stand-in.
package com.google.android.gms.tasks;

public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
