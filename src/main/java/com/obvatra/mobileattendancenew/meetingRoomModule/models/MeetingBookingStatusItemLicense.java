/*
 * Gson model with a read-only status string taken from the Status key.
 */
package com.obvatra.mobileattendancenew.meetingRoomModule.models;

import com.google.gson.annotations.SerializedName;

public class MeetingBookingStatusItemLicense {

	@SerializedName("Status")
	private String status;

	public String getStatus(){
		return status;
	}
}
