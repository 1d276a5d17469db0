/*
 * Gson envelope for a meeting list reply: an error message, a success marker and the list of
 * MeetingListDataItem rows.
 */
package com.obvatra.mobileattendancenew.models.meetingroom;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MeetingYearListResponse {
    @SerializedName("ErrMsg")
    private String ErrMsg;

    /**
     * A String, not a boolean, so callers compare its text rather than test it as a flag.
     */
    @SerializedName("IsSuccess")
    private String isSuccess;

    @SerializedName("meetingMasterData")
    private List<MeetingListDataItem> meetingMasterData;

    public String getErrMsg() {
        return ErrMsg;
    }

    public String getIsSuccess() {
        return isSuccess;
    }

    public List<MeetingListDataItem> getMeetingMasterData() {
        return meetingMasterData;
    }

    public void setErrMsg(String errMsg) {
        // No this. prefix is needed because the parameter errMsg differs in case from the field
        // ErrMsg.
        ErrMsg = errMsg;
    }

    public void setIsSuccess(String isSuccess) {
        this.isSuccess = isSuccess;
    }

    public void setMeetingMasterData(List<MeetingListDataItem> meetingMasterData) {
        this.meetingMasterData = meetingMasterData;
    }
}
