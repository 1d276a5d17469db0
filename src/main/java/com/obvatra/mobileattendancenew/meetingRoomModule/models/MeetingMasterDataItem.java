/*
 * Gson model for one booked meeting: who booked it, the room, the reason, an integer booking id,
 * and the date, start and end time kept as raw strings.
 */
package com.obvatra.mobileattendancenew.meetingRoomModule.models;

import com.google.gson.annotations.SerializedName;

public class MeetingMasterDataItem {

	@SerializedName("BookedBy")
	private String bookedBy;

	@SerializedName("BookingDateD")
	private String bookingDateD;

	@SerializedName("BookingEndTimeC")
	private String bookingEndTimeC;

	/**
	 * Primitive int, so a missing BookingId key reads as 0 rather than null.
	 */
	@SerializedName("BookingId")
	private int bookingId;

	@SerializedName("BookingReason")
	private String bookingReason;

	@SerializedName("BookingStartTimeC")
	private String bookingStartTimeC;

	@SerializedName("RoomCodeC")
	private String roomCodeC;

	@SerializedName("RoomNameC")
	private String roomNameC;


	public String getBookedBy(){
		return bookedBy;
	}

	public String getBookingDateD(){
		return bookingDateD;
	}

	public String getBookingEndTimeC(){
		return bookingEndTimeC;
	}

	public int getBookingId(){
		return bookingId;
	}

	public String getBookingReason(){
		return bookingReason;
	}

	public String getBookingStartTimeC(){
		return bookingStartTimeC;
	}

	public String getRoomCodeC(){
		return roomCodeC;
	}

	public String getRoomNameC(){
		return roomNameC;
	}
}
