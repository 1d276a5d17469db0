/*
 * Gson-mapped result of reopening a ticket, holding only a success flag and the server message.
 */
package com.obvatra.mobileattendancenew.grievance.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReopenGrievanceResponse {

    @SerializedName("IsSuccess")
    @Expose
    private boolean IsSuccess;

    @SerializedName("Message")
    @Expose
    private String Message;

    /**
     * Named getIsSuccess rather than the isIsSuccess form used by the list replies. It reads false
     * if the key was absent.
     */
    public boolean getIsSuccess() {
        return IsSuccess;
    }

    public String getMessage() {
        return Message;
    }

    public void setIsSuccess(boolean isSuccess) {
        IsSuccess = isSuccess;
    }

    public void setMessage(String message) {
        Message = message;
    }
}
