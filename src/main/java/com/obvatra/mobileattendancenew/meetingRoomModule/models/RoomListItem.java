/*
 * Gson model for one room, read from RoomCodeC, RoomNameC and RoomDescriptionC; getters keep the C
 * suffix, and there are no setters.
 */
package com.obvatra.mobileattendancenew.meetingRoomModule.models;

import com.google.gson.annotations.SerializedName;

public class RoomListItem {

	@SerializedName("RoomCodeC")
	private String roomCode;

	@SerializedName("RoomNameC")
	private String roomName;

	@SerializedName("RoomDescriptionC")
	private String roomDescription;

	public String getRoomCodeC(){
		return roomCode;
	}

	public String getRoomDescriptionC(){
		return roomDescription;
	}

	public String getRoomNameC(){
		return roomName;
	}
}
