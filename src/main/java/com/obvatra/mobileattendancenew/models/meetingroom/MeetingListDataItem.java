/*
 * Gson target for one meeting room booking: who booked it, the date, start and end times, the
 * reason, and the room code, name and description. Everything is text except the numeric booking
 * id. Values arrive through Gson reflection, and most can also be replaced through setters.
 */
package com.obvatra.mobileattendancenew.models.meetingroom;

import com.google.gson.annotations.SerializedName;

public class MeetingListDataItem {
    @SerializedName("BookedBy")
    private String bookedBy;

    /**
     * Date and times stay unparsed strings in whatever format the server sends.
     */
    @SerializedName("BookingDateD")
    private String bookingDateD;

    @SerializedName("BookingEndTimeC")
    private String bookingEndTimeC;

    /**
     * Primitive, so a booking without BookingId reads as 0; there is no setter, so only
     * deserialization fills it.
     */
    @SerializedName("BookingId")
    private int bookingId;

    @SerializedName("BookingReason")
    private String bookingReason;

    @SerializedName("BookingStartTimeC")
    private String bookingStartTimeC;

    @SerializedName("RoomCodeC")
    private String roomCodeC;

    /**
     * The Java name drops the trailing C of the JSON key, but the annotation keeps the mapping;
     * like bookingId, it has no setter.
     */
    @SerializedName("RoomDescriptionC")
    private String roomDescription;

    @SerializedName("RoomNameC")
    private String roomNameC;

    public String getBookedBy() {
        return bookedBy;
    }

    public String getBookingDateD() {
        return bookingDateD;
    }

    public String getBookingEndTimeC() {
        return bookingEndTimeC;
    }

    public int getBookingId() {
        return bookingId;
    }

    public String getBookingReason() {
        return bookingReason;
    }

    public String getBookingStartTimeC() {
        return bookingStartTimeC;
    }

    public String getRoomCodeC() {
        return roomCodeC;
    }

    public String getRoomDescription() {
        return roomDescription;
    }

    public String getRoomNameC() {
        return roomNameC;
    }

    public void setBookedBy(String bookedBy) {
        this.bookedBy = bookedBy;
    }

    public void setBookingDateD(String bookingDateD) {
        this.bookingDateD = bookingDateD;
    }

    public void setBookingEndTimeC(String bookingEndTimeC) {
        this.bookingEndTimeC = bookingEndTimeC;
    }

    public void setBookingReason(String bookingReason) {
        this.bookingReason = bookingReason;
    }

    public void setBookingStartTimeC(String bookingStartTimeC) {
        this.bookingStartTimeC = bookingStartTimeC;
    }

    public void setRoomCodeC(String roomCodeC) {
        this.roomCodeC = roomCodeC;
    }

    public void setRoomNameC(String roomNameC) {
        this.roomNameC = roomNameC;
    }
}
