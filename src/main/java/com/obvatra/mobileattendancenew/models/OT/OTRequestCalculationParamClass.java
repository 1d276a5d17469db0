/*
 * Holds the inputs for an overtime calculation request as a plain mutable bean. A caller fills
 * each field through its setter and reads it back through the matching getter, with no checks,
 * defaults or conversion in between, so every field stays null until set. Every value, including
 * the date, the times and isSixty, is kept as a String, so its format is whatever the caller
 * supplies.
 */
package com.obvatra.mobileattendancenew.models.OT;

/**
 * Carries no serialization annotations, so a reflective JSON mapper would key its output by these
 * exact field names, and renaming a field changes that output.
 */
public class OTRequestCalculationParamClass {
    private String clockDate;
    /**
     * A String rather than a boolean, so nothing here limits it to two values; callers must agree
     * on the text used.
     */
    private String isSixty;
    private String reasonCode;
    private String requestedReasonCode;
    private String requestedTimeIn;
    private String requestedTimeOut;
    private String requesterRemarks;
    private String shiftCode;
    private String timeIn;
    private String timeOut;

    public String getClockDate() {
        return clockDate;
    }

    public String getIsSixty() {
        return isSixty;
    }

    public String getReasonCode() {
        return reasonCode;
    }

    public String getRequestedReasonCode() {
        return requestedReasonCode;
    }

    public String getRequestedTimeIn() {
        return requestedTimeIn;
    }

    public String getRequestedTimeOut() {
        return requestedTimeOut;
    }

    public String getRequesterRemarks() {
        return requesterRemarks;
    }

    public String getShiftCode() {
        return shiftCode;
    }

    public String getTimeIn() {
        return timeIn;
    }

    public String getTimeOut() {
        return timeOut;
    }

    public void setClockDate(String clockDate) {
        this.clockDate = clockDate;
    }

    public void setIsSixty(String isSixty) {
        this.isSixty = isSixty;
    }

    public void setReasonCode(String reasonCode) {
        this.reasonCode = reasonCode;
    }

    public void setRequestedReasonCode(String requestedReasonCode) {
        this.requestedReasonCode = requestedReasonCode;
    }

    public void setRequestedTimeIn(String requestedTimeIn) {
        this.requestedTimeIn = requestedTimeIn;
    }

    public void setRequestedTimeOut(String requestedTimeOut) {
        this.requestedTimeOut = requestedTimeOut;
    }

    public void setRequesterRemarks(String requesterRemarks) {
        this.requesterRemarks = requesterRemarks;
    }

    public void setShiftCode(String shiftCode) {
        this.shiftCode = shiftCode;
    }

    public void setTimeIn(String timeIn) {
        this.timeIn = timeIn;
    }

    public void setTimeOut(String timeOut) {
        this.timeOut = timeOut;
    }
}
