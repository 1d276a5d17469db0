package com.obvatra.mobileattendancenew.interfaces;

/** Result of a branch schedule request: the parsed reply with code 200, or the error message with code 500. */
public interface OnFetchCompletedBranchListener {
    void onCompleted(boolean pIsResultOk, int pResultCode, Object pResult);
}
