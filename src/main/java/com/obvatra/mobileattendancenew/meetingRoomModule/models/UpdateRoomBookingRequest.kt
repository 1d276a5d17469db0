/*
 * Request body for saving or updating a room booking, naming the customer, user, booking id, room,
 * date, start and end times, reason and a mode string. Every field has @Expose, so Gson writes it
 * even when limited to exposed fields.
 */
package com.obvatra.mobileattendancenew.meetingRoomModule.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class UpdateRoomBookingRequest  {

    @Expose
    @SerializedName("strCustomerGUID")
    var guid: String? = null

    @SerializedName("UserId")
    @Expose

    var userID:Int = 0
    /**
     * Defaults to 0 and is sent as 0 unless the caller assigns a value.
     */
    @SerializedName("BookingId")
    @Expose

    var bookingId:Int = 0


    @SerializedName("RoomCodeC")
    @Expose

    var roomCode:String? = null

    @SerializedName("BookingDateD")
    @Expose

    var bookDate:String? = null

    @SerializedName("BookingStartTimeC")
    @Expose

    var startTime:String? = null

    @SerializedName("BookingEndTimeC")
    @Expose

    var endTime:String? = null

    @SerializedName("BookingReason")
    @Expose

    var bookReason:String? = null

    /**
     * The Kotlin name is bookinMode, but Gson reads and writes the JSON key BookingMode given in
     * the annotation.
     */
    @SerializedName("BookingMode")
    @Expose

    var bookinMode:String? = null



}
