package com.obvatra.mobileattendancenew.interfaces;

import com.obvatra.mobileattendancenew.models.timeSheet.DataItem;

import java.util.List;

/** Result of a timesheet list request: the date's entries and their total hours. */
public interface OnFetchCompletedGetSaveListListiner {
    void onCompleted(boolean success, int statusCode, String message, List<DataItem> data, String totalHours);
}
