/*
 * Gson result of applying for OT, with a boxed blnResult flag and a message, the same shape as
 * OTApproveRejectResult.
 */
package com.obvatra.mobileattendancenew.models.OT;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OTRequestApplyResult {

    /**
     * Null when blnResult is absent from the JSON, so test for null before unboxing.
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
