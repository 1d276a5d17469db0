/*
 * Gson result of the OT approval list request: a result flag, a message, the ListAttendance rows,
 * and a flag read from the SHowOTInReason key.
 */
package com.obvatra.mobileattendancenew.models.OT;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OTApproveListResult {

    @SerializedName("blnResult")
    @Expose
    private Boolean blnResult;

    /**
     * Java name differs from its JSON key SHowOTInReason, which must keep that exact casing. It
     * has a getter but no setter, so only deserialization sets it, and it reads false when absent.
     */
    @SerializedName("SHowOTInReason")
    @Expose
    private boolean showOTReasonApprover;

    @SerializedName("strMessage")
    @Expose
    private String strMessage;
    /**
     * Null when listAttendance is missing from the JSON.
     */
    @SerializedName("listAttendance")
    @Expose
    private List<ListAttendance> listAttendance = null;

    public Boolean getBlnResult() {
        return blnResult;
    }

    public List<ListAttendance> getListAttendance() {
        return listAttendance;
    }

    public boolean getShowOTReasonApprover(){return showOTReasonApprover;}

    public String getStrMessage() {
        return strMessage;
    }

    public void setBlnResult(Boolean blnResult) {
        this.blnResult = blnResult;
    }

    public void setListAttendance(List<ListAttendance> listAttendance) {
        this.listAttendance = listAttendance;
    }

    public void setStrMessage(String strMessage) {
        this.strMessage = strMessage;
    }

}
