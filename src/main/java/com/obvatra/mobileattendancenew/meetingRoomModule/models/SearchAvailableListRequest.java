/*
 * Request body for searching free rooms: the customer GUID under customerGUID, a booking date,
 * start and end times as strings, and the company id.
 */
package com.obvatra.mobileattendancenew.meetingRoomModule.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SearchAvailableListRequest {
	@Expose
	@SerializedName("customerGUID")
	public String guid;

	@Expose
	@SerializedName("BookingDate")
	public String bookingDate;//Date

	@Expose
	@SerializedName("StartTime")
	public String startTime;

	@Expose
	@SerializedName("EndTime")
	public String endTime;

	@Expose
	@SerializedName("CompanyId")
	public int companyId;
}
