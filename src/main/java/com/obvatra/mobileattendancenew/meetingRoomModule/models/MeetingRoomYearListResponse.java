/*
 * Gson model for a reply listing years as strings, with a success flag and an error message.
 */
package com.obvatra.mobileattendancenew.meetingRoomModule.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MeetingRoomYearListResponse {

    public String getErrMsg() {
        return ErrMsg;
    }

    public String getIsSuccess() {
        return isSuccess;
    }

    public ArrayList<String> getYear() {
        return Year;
    }

    public void setErrMsg(String errMsg) {
        ErrMsg = errMsg;
    }

    public void setIsSuccess(String isSuccess) {
        this.isSuccess = isSuccess;
    }

    public void setYear(ArrayList<String> year) {
        Year = year;
    }

    /**
     * The success flag is kept as text, not a boolean, so the value stays exactly as the JSON
     * gives it.
     */
    @SerializedName("IsSuccess")
    private String isSuccess;

    /**
     * Unlike its neighbours, this JSON key is lower case, and the match is exact.
     */
    @SerializedName("year")
    private ArrayList<String> Year;


    @SerializedName("ErrMsg")
    private String ErrMsg;


}
