/*
 * Reply to an income tax form acknowledgement: a status flag and message.
 */
package com.obvatra.mobileattendancenew.models.incometax;

import com.google.gson.annotations.SerializedName;

public class IncomeTaxAcknowledgeResponse {
    @SerializedName("blnStatus")
    public boolean blnStatus;
    @SerializedName("strMessage")
    public String strMessage;
}
