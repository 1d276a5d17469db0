/*
 * Gson-mapped result of replying to a ticket, with a success flag, a message and per-file upload
 * results.
 */
package com.obvatra.mobileattendancenew.grievance.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReplyGrievanceResponse {

    @SerializedName("IsSuccess")
    private boolean IsSuccess;

    /**
     * Gson can fill this list, but the class gives it no getter or setter, so callers can read
     * only the flag and the message.
     */
    @Expose
    @SerializedName("FileUploadStatus")
    private List<GrievanceFileResponse> FileUploadStatus;

    @SerializedName("Message")
    @Expose
    private String Message;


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
