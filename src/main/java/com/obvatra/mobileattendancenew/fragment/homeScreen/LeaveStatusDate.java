/*
 * Mutable holder for one leave record: id, status, type, reason, start and end dates, units taken,
 * and a date kept as a plain String. The fields are package-private, so classes in this package
 * can read and write them without the accessors.
 */
package com.obvatra.mobileattendancenew.fragment.homeScreen;

import java.util.Date;

public class LeaveStatusDate {
    String leaveid, status;
    String leaveType = null;
    String ReasonName = null;

    public String getCompleteDate() {
        return completeDate;
    }

    public String getLeaveType() {
        return leaveType;
    }

    public String getLeaveid() {
        return leaveid;
    }

    public String getReasonName() {
        return ReasonName;
    }

    Date startdate, enddate;
    /**
     * Boxed so that null can mean not set. That is different from a real 0.0, and unboxing a null
     * value throws.
     */
    Double takenUnit = null;
    /**
     * Held separately from the Date fields and never derived from them.
     */
    String completeDate;

    public void setCompleteDate(String completedate) {
        this.completeDate = completedate;
    }

    public void setLeaveType(String leaveType) {
        this.leaveType = leaveType;
    }

    public void setLeaveid(String leaveid) {
        this.leaveid = leaveid;
    }

    public void setReasonName(String reasonName) {
        ReasonName = reasonName;
    }


    public Double getTakenUnit() {
        return takenUnit;
    }

    public void setTakenUnit(Double takenUnit) {
        this.takenUnit = takenUnit;
    }

    public Date getEnddate() {
        return enddate;
    }

    public void setEnddate(Date enddate) {
        this.enddate = enddate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Date getStartdate() {
        return startdate;
    }

    public void setStartdate(Date startdate) {
        this.startdate = startdate;
    }
}
