/*
 * One leave type as the voice sheets pass it to the dashboard: its reason code and name, leave
 * group, pay type and whether remarks are required.
 */
package com.obvatra.mobileattendancenew.activity.leave;

public class InputPassPojo {
    private String reasonCode;
    private String reasonName;
    private String leaveGroupCode;
    private String payTypeCode;
    private Boolean blnRemarksMandatory = Boolean.FALSE;

    public String getReasonCode() {
        return reasonCode;
    }

    public void setReasonCode(String reasonCode) {
        this.reasonCode = reasonCode;
    }

    public String getReasonName() {
        return reasonName;
    }

    public void setReasonName(String reasonName) {
        this.reasonName = reasonName;
    }

    public String getLeaveGroupCode() {
        return leaveGroupCode;
    }

    public void setLeaveGroupCode(String leaveGroupCode) {
        this.leaveGroupCode = leaveGroupCode;
    }

    public String getPayTypeCode() {
        return payTypeCode;
    }

    public void setPayTypeCode(String payTypeCode) {
        this.payTypeCode = payTypeCode;
    }

    public Boolean getBlnRemarksMandatory() {
        return blnRemarksMandatory;
    }

    public void setBlnRemarksMandatory(Boolean blnRemarksMandatory) {
        this.blnRemarksMandatory = blnRemarksMandatory;
    }
}
