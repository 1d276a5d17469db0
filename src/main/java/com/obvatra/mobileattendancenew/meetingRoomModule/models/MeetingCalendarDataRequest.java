/*
 * Request body for calendar data: room code, customer GUID, from and to dates as strings, and
 * integer company and user ids, each sent under its SerializedName key.
 */
package com.obvatra.mobileattendancenew.meetingRoomModule.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MeetingCalendarDataRequest {
	@Expose
	@SerializedName("RoomCodeC")
	public String roomCode;

	@Expose
	@SerializedName("strCustomerGUID")
	public String guid;

	@Expose
	@SerializedName("FromDate")
	public String fromDate;

	@Expose
	@SerializedName("ToDate")
	public String toDate;

	@Expose
	@SerializedName("CompanyId")
	public int companyId;

	@Expose
	@SerializedName("UserId")
	public int userID;
}
