/*
 * Gson model for one room entry with code, name and description, read and written through getters
 * and setters named after the JSON keys.
 */
package com.obvatra.mobileattendancenew.meetingRoomModule.models;

import com.google.gson.annotations.SerializedName;

public class AvailableMeetingRoomsItemLicense {

	/**
	 * Field names drop the C suffix; Gson matches on SerializedName, so these key strings must
	 * stay as they are.
	 */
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

	public void setRoomCodeC(String roomCodeC) {
		roomCode = roomCodeC;
	}

	public void setRoomDescriptionC(String roomDescriptionC) {
		roomDescription = roomDescriptionC;
	}

	public void setRoomNameC(String roomNameC) {
		roomName = roomNameC;
	}
}
