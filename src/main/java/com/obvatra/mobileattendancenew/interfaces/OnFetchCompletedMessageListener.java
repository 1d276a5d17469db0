package com.obvatra.mobileattendancenew.interfaces;

/** Result of a post with the server's status code and message. */
public interface OnFetchCompletedMessageListener {
    void onCompleted(boolean isSuccess, int responseCode, String message);
}
