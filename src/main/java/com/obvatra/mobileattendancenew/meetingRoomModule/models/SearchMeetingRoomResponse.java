/*
 * Read-only Gson model for a meeting room search: the rooms found, a success flag and an error
 * message. It has no setters, so values arrive only through deserialization.
 */
package com.obvatra.mobileattendancenew.meetingRoomModule.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchMeetingRoomResponse{

	@SerializedName("availableMeetingRooms")
	private List<AvailableMeetingRoomsItemLicense> availableMeetingRooms;

	@SerializedName("ErrMsg")
	private String errMsg;

	/**
	 * This is false when the key is absent.
	 */
	@SerializedName("IsSuccess")
	private boolean isSuccess;

	public List<AvailableMeetingRoomsItemLicense> getAvailableMeetingRooms(){
		return availableMeetingRooms;
	}

	public String getErrMsg(){
		return errMsg;
	}

	public boolean isIsSuccess(){
		return isSuccess;
	}
}
