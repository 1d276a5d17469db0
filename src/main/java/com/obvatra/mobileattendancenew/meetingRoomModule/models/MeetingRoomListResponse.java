/*
 * Gson model for a room list reply: IsSuccess flag, ErrMsg text and a roomList of RoomListItem;
 * roomList stays null when the key is absent.
 */
package com.obvatra.mobileattendancenew.meetingRoomModule.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MeetingRoomListResponse {

	@SerializedName("ErrMsg")
	private String errMsg;

	@SerializedName("roomList")
	private List<RoomListItem> roomList;

	@SerializedName("IsSuccess")
	private boolean success;

	public String getErrMsg(){
		return errMsg;
	}

	public List<RoomListItem> getRoomList(){
		return roomList;
	}

	public boolean isIsSuccess(){
		return success;
	}
}
