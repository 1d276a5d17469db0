package com.obvatra.mobileattendancenew.interfaces;

/** Result of a fetch with the server's status code, the reply and its message. */
public interface OnCompleteListener {
    void onCompleted(boolean isSuccess, int errorCode, Object response, String errorMessage);
}
