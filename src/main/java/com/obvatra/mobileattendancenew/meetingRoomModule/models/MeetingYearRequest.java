/*
 * Request body naming a meeting year as an integer, plus the customer GUID and user id.
 */
package com.obvatra.mobileattendancenew.meetingRoomModule.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MeetingYearRequest {
	@Expose
	@SerializedName("MeetingYear")
	public int yearMeeting;

	@Expose
	@SerializedName("strCustomerGUID")
	public String guid;

	@Expose
	@SerializedName("UserId")
	public int userID;
}
