package com.obvatra.mobileattendancenew.interfaces;

/** Result of a fetch or post: true when the server accepted it. */
public interface OnFetchCompletedListener {
    void onCompleted(boolean success);
}
