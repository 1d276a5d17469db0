/*
 * Gson model for the reply to a booking save or update: IsSuccess flag, ErrMsg text and a
 * meetingBookingStatus list of MeetingBookingStatusItem; a missing IsSuccess reads as false.
 */
package com.obvatra.mobileattendancenew.meetingRoomModule.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UpdateSaveMeetingResponse {

	@SerializedName("ErrMsg")
	private String errMsg;

	@SerializedName("meetingBookingStatus")
	private List<MeetingBookingStatusItem> meetingBookingStatus;

	@SerializedName("IsSuccess")
	private boolean success;

	public String getErrMsg(){
		return errMsg;
	}

	public List<MeetingBookingStatusItem> getMeetingBookingStatus(){
		return meetingBookingStatus;
	}

	public boolean isIsSuccess(){
		return success;
	}
}
