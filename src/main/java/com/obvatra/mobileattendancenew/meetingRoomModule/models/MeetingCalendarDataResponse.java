/*
 * Gson model for a calendar reply: IsSuccess flag, ErrMsg text and a meetingMasterData booking
 * list; when absent, the flag defaults to false and the list to null.
 */
package com.obvatra.mobileattendancenew.meetingRoomModule.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MeetingCalendarDataResponse {

	@SerializedName("ErrMsg")
	private String errMsg;

	@SerializedName("meetingMasterData")
	private List<MeetingMasterDataItem> meetingMasterData;

	@SerializedName("IsSuccess")
	private boolean success;

	public String getErrMsg(){
		return errMsg;
	}

	public List<MeetingMasterDataItem> getMeetingMasterData(){
		return meetingMasterData;
	}

	public boolean isIsSuccess(){
		return success;
	}
}
