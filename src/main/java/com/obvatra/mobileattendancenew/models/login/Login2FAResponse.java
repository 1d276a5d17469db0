/*
 * Gson target for a two-factor login reply, mapping the annotated JSON keys onto a success flag, a
 * message and a nested TwoFATransaction record.
 */
package com.obvatra.mobileattendancenew.models.login;

import com.google.gson.annotations.SerializedName;

public class Login2FAResponse {
    /**
     * Stays false when the key is absent, so a missing flag reads as failure; its getter is
     * isIsSuccess.
     */
    @SerializedName("IsSuccess")
    private boolean isSuccess;

    @SerializedName("Message")
    private String message;

    @SerializedName("twoFATransaction")
    private TwoFATransaction twoFATransaction;

    public String getMessage() {
        return message;
    }

    public TwoFATransaction getTwoFATransaction() {
        return twoFATransaction;
    }

    public boolean isIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTwoFATransaction(TwoFATransaction twoFATransaction) {
        this.twoFATransaction = twoFATransaction;
    }
}
