/*
 * Gson-mapped Wi-Fi reply giving an integer IsSuccess code and a status message; a missing
 * IsSuccess leaves the code at 0.
 */
package com.obvatra.mobileattendancenew.models.wifi;

import com.google.gson.annotations.SerializedName;

public class WifiResponseModel
{
    @SerializedName("IsSuccess")
    private int isSuccess;

    public int getIsSuccess() {
        return isSuccess;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    @SerializedName("StatusMessage")
    private String statusMessage;

}
