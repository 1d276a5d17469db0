/*
 * Carries the reply to a clock action, using the same message and flag keys as
 * TTRegisterTokenResult. A caller can also attach a ClockRequest through setClockRequest.
 */
package com.obvatra.mobileattendancenew.models.attendance.clock;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ClockResponse {

    /**
     * Gson builds this class through its implicit no-arg constructor, so these initializers run
     * first. Keys missing from the JSON therefore keep "" or false instead of becoming null.
     */
    @Expose
    @SerializedName("EnglishMsg")
    public String englishMsg = "";
    @Expose
    @SerializedName("ChineseMsg")
    public String chineseMsg = "";
    @Expose
    @SerializedName("isSuccess")
    public boolean isSuccess = false;
    @Expose
    @SerializedName("isSafeEntryFailure")
    public boolean isSafeEntryFailure = false;

    ClockRequest clockRequest;

    public String getChineseMsg() {
        return chineseMsg;
    }

    public ClockRequest getClockRequest() {
        return clockRequest;
    }

    public String getEnglishMsg() {
        return englishMsg;
    }

    public boolean isSafeEntryFailure() {
        return isSafeEntryFailure;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setChineseMsg(String chineseMsg) {
        this.chineseMsg = chineseMsg;
    }

    public void setClockRequest(ClockRequest clockRequest) {
        this.clockRequest = clockRequest;
    }

    public void setEnglishMsg(String englishMsg) {
        this.englishMsg = englishMsg;
    }

    public void setSafeEntryFailure(boolean isSafeEntryFailure) {
        this.isSafeEntryFailure = isSafeEntryFailure;
    }

    public void setSuccess(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }
}
