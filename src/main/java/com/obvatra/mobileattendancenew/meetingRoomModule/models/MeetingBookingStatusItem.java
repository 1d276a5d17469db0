/*
 * Gson model holding one booking status string read from the Status key.
 */
package com.obvatra.mobileattendancenew.meetingRoomModule.models;

import com.google.gson.annotations.SerializedName;

public class MeetingBookingStatusItem {

	@SerializedName("Status")
	private String status;

	public String getStatus(){
		return status;
	}
}
