/*
 * Reply to a payslip acknowledgement: a status flag and message.
 */
package com.obvatra.mobileattendancenew.models.payslip.detail;

import com.google.gson.annotations.SerializedName;

public class PayslipAcknowledgeResponse {
    @SerializedName("blnStatus")
    public boolean blnStatus;
    @SerializedName("strMessage")
    public String strMessage;
}
