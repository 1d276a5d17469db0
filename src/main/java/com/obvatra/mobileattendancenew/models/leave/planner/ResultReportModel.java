/*
 * Plain holder for one row of a leave planner report: a date, a reason name and a status, all kept
 * as unparsed strings and read or set through accessors.
 */
package com.obvatra.mobileattendancenew.models.leave.planner;

public class ResultReportModel {

    String date;
    String reason_name;
    String status;

    public String getDate() {
        return date;
    }

    public String getReason_name() {
        return reason_name;
    }

    public String getStatus() {
        return status;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setReason_name(String reason_name) {
        this.reason_name = reason_name;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
