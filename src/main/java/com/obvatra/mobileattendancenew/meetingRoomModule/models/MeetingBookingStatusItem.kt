/*
 * Carries one booking status string that Gson reads from the "Status" key; it is public to read,
 * but only Gson's field reflection can set it from outside the class.
 */
package com.obvatra.mobileattendancenew.meetingRoomModule.models

import com.google.gson.annotations.SerializedName

class MeetingBookingStatusItem {

    @SerializedName("Status")
    var status: String? = null
        private set
}
