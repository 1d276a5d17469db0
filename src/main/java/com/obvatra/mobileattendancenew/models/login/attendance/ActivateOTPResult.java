/*
 * Read-only Gson target for an OTP activation reply; with no setters, only reflection fills the
 * message, the result flag and the URL string.
 */
package com.obvatra.mobileattendancenew.models.login.attendance;

import com.google.gson.annotations.SerializedName;

public class ActivateOTPResult {
    @SerializedName("Message")
    private String message;

    @SerializedName("Result")
    private boolean result;

    @SerializedName("URL")
    private String uRL;

    public String getMessage() {
        return message;
    }

    public String getURL() {
        return uRL;
    }

    public boolean isResult() {
        return result;
    }
}
