/*
 * Holds the same single "Status" string as the booking status item; callers can read it, while
 * Gson's reflection does the writing.
 */
package com.obvatra.mobileattendancenew.meetingRoomModule.models

import com.google.gson.annotations.SerializedName

class MeetingBookingStatusItemLicense{
    @SerializedName("Status")
    var status: String? = null
        private set
}
