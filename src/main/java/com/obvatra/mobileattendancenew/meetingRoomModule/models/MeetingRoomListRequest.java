/*
 * Request body for the room list, carrying the customer GUID and the integer user and company ids.
 */
package com.obvatra.mobileattendancenew.meetingRoomModule.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MeetingRoomListRequest {
	@Expose
	@SerializedName("strCustomerGUID")
	public String guid;

	@Expose
	@SerializedName("UserId")
	public int userID;

	@Expose
	@SerializedName("CompanyId")
	public int companyId;
}
