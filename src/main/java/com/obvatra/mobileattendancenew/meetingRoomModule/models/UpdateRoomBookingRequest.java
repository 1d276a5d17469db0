/*
 * Request body for updating a room booking: room code, customer GUID, date, start and end times,
 * mode and reason as strings, plus integer booking and user ids.
 */
package com.obvatra.mobileattendancenew.meetingRoomModule.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateRoomBookingRequest {
	@Expose
	@SerializedName("RoomCodeC")
	public String roomCode;

	@Expose
	@SerializedName("strCustomerGUID")
	public String guid;

	@Expose
	@SerializedName("BookingDateD")
	public String bookDate;

	/**
	 * Primitive int, so an unset booking id is sent as 0.
	 */
	@Expose
	@SerializedName("BookingId")
	public int bookingId;

	@Expose
	@SerializedName("BookingStartTimeC")
	public String startTime;

	@Expose
	@SerializedName("BookingEndTimeC")
	public String endTime;

	@Expose
	@SerializedName("BookingMode")
	public String bookinMode;

	@Expose
	@SerializedName("BookingReason")
	public String bookReason;

	@Expose
	@SerializedName("UserId")
	public int userID;
}
