/*
 * Gson model for a license check reply: IsSuccess, ErrMsg and a meetingBookingStatus list of
 * status items, exposed only through getters since there are no setters.
 */
package com.obvatra.mobileattendancenew.meetingRoomModule.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MeetingLicenseCheckResponse {

	@SerializedName("ErrMsg")
	private String errMsg;

	@SerializedName("meetingBookingStatus")
	private List<MeetingBookingStatusItemLicense> meetingBookingStatus;

	@SerializedName("IsSuccess")
	private boolean success;

	public String getErrMsg(){
		return errMsg;
	}

	public List<MeetingBookingStatusItemLicense> getMeetingBookingStatus(){
		return meetingBookingStatus;
	}

	public boolean isIsSuccess(){
		return success;
	}
}
