package com.obvatra.mobileattendancenew.interfaces;

import com.obvatra.mobileattendancenew.models.timeSheet.ProjectNameResponse;

/** Result of the timesheet project list request. */
public interface OnFetchCompletedProjectListener {
    void onCompleted(boolean success, int statusCode, String message, ProjectNameResponse response);
}
