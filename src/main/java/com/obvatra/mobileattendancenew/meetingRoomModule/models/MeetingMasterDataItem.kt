/*
 * Describes one booked meeting as Gson reads it: date, room code and name, booker, reason, start
 * and end times, and an integer booking id that stays 0 when the key is absent.
 */
package com.obvatra.mobileattendancenew.meetingRoomModule.models

import com.google.gson.annotations.SerializedName

class MeetingMasterDataItem {

    @JvmField
    @SerializedName("BookingDateD")
    var bookingDateD: String? = null

    @SerializedName("BookedBy")
    var bookedBy: String? = null
        private set

    @SerializedName("BookingId")
    var bookingId = 0
        private set

    @JvmField
    @SerializedName("RoomCodeC")
    var roomCodeC: String? = null

    @SerializedName("RoomNameC")
    var roomNameC: String? = null
        private set

    @SerializedName("BookingReason")
    var bookingReason: String? = null
        private set

    @JvmField
    @SerializedName("BookingStartTimeC")
    var bookingStartTimeC: String? = null

    @JvmField
    @SerializedName("BookingEndTimeC")
    var bookingEndTimeC: String? = null
}
