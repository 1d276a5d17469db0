/*
 * Gson result of an OT approve or reject call: a boxed blnResult flag and a message string.
 */
package com.obvatra.mobileattendancenew.models.OT;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OTApproveRejectResult {

    /**
     * Boxed, so a missing blnResult yields null; check for null before treating it as true or
     * false.
     */
    @SerializedName("blnResult")
    @Expose
    private Boolean blnResult;
    @SerializedName("strMessage")
    @Expose
    private String strMessage;

    public Boolean getBlnResult() {
        return blnResult;
    }

    public String getStrMessage() {
        return strMessage;
    }

    public void setBlnResult(Boolean blnResult) {
        this.blnResult = blnResult;
    }

    public void setStrMessage(String strMessage) {
        this.strMessage = strMessage;
    }
}
