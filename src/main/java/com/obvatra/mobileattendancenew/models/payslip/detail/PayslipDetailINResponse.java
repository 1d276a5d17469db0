/*
 * Gson-mapped reply with a status flag and message, set by deserialization since no setters exist.
 */
package com.obvatra.mobileattendancenew.models.payslip.detail;

import com.google.gson.annotations.SerializedName;

public class PayslipDetailINResponse {

    @SerializedName("strMessage")
    private String strMessage;

    public String getStrMessage() {
        return strMessage;
    }

    public boolean isBlnStatus() {
        return blnStatus;
    }

    /**
     * Stays false if the key is absent.
     */
    @SerializedName("blnStatus")
    private boolean blnStatus;
}
