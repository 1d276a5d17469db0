/*
 * Carries a success flag plus two message fields that Gson fills from the keys named in the
 * annotations.
 */
package com.obvatra.mobileattendancenew.models.attendance.tracking;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OutOfLocationResponse {

    /**
     * A primitive boolean, so a missing key reads as false, the same as an explicit false.
     */
    @SerializedName("isSuccess")
    @Expose
    private boolean isSuccess;
    /**
     * Typed as Object, so Gson stores whatever JSON shape arrives (string, number, map, list or
     * null); cast only after checking the type.
     */
    @SerializedName("chineseMsg")
    @Expose
    private Object chineseMsg;
    @SerializedName("englishMsg")
    @Expose
    private String englishMsg;

    public Object getChineseMsg() {
        return chineseMsg;
    }

    public void setChineseMsg(Object chineseMsg) {
        this.chineseMsg = chineseMsg;
    }

    public String getEnglishMsg() {
        return englishMsg;
    }

    public void setEnglishMsg(String englishMsg) {
        this.englishMsg = englishMsg;
    }

    public boolean isIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

}
