/*
 * Request that saves schedule rows (an employee's branch, shift and reason on a date).
 */
package com.obvatra.mobileattendancenew.models.Branch;

import java.util.ArrayList;

public class SaveScheduleRequest {
    public String userId;
    public String CustomerGUID;
    public String CompanyId;
    public String AppId;
    private ArrayList<SaveScheduleRequestList> saveScheduleRequestLists;

    public void setSaveScheduleRequestLists(ArrayList<SaveScheduleRequestList> saveScheduleRequestLists) {
        this.saveScheduleRequestLists = saveScheduleRequestLists;
    }
}
