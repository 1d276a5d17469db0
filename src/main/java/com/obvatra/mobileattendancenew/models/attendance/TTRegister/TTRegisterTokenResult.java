/*
 * Holds the outcome of a token registration call: a success flag, a separate safe-entry failure
 * flag, and two message strings keyed ChineseMsg and EnglishMsg.
 */
package com.obvatra.mobileattendancenew.models.attendance.TTRegister;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TTRegisterTokenResult {

    /**
     * The keys here are lowercase "isSuccess" and "isSafeEntryFailure", unlike "IsSuccess" in the
     * training responses. Gson matches keys case-sensitively, so the casing must match the
     * payload.
     */
    @Expose
    @SerializedName("isSuccess")
    private Boolean isSuccess;
    @Expose
    @SerializedName("ChineseMsg")
    private String chineseMsg;
    @Expose
    @SerializedName("EnglishMsg")
    private String englishMsg;
    /**
     * Both flags are boxed and stay null when the key is absent, so each needs a null check before
     * unboxing.
     */
    @Expose
    @SerializedName("isSafeEntryFailure")
    private Boolean isSafeEntryFailure;

    public String getChineseMsg() {
        return chineseMsg;
    }

    public String getEnglishMsg() {
        return englishMsg;
    }

    public Boolean getIsSafeEntryFailure() {
        return isSafeEntryFailure;
    }

    public Boolean getIsSuccess() {
        return isSuccess;
    }

    public void setChineseMsg(String chineseMsg) {
        this.chineseMsg = chineseMsg;
    }

    public void setEnglishMsg(String englishMsg) {
        this.englishMsg = englishMsg;
    }

    public void setIsSafeEntryFailure(Boolean isSafeEntryFailure) {
        this.isSafeEntryFailure = isSafeEntryFailure;
    }

    public void setIsSuccess(Boolean isSuccess) {
        this.isSuccess = isSuccess;
    }
}
