package com.obvatra.mobileattendancenew.interfaces;

import com.obvatra.mobileattendancenew.models.attendance.clock.ClockResponse;

/** Result of a clock post with the server's status code, message and reply. */
public interface OnAttendanceFetchComplete {
    void onCompleted(boolean isSuccess, int statusCode, String messageOrError, ClockResponse result);
}
