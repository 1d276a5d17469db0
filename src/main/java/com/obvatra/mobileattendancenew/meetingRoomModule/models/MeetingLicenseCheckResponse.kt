/*
 * Parsed reply to a meeting license check, with a success flag, error text and a list of status
 * entries; callers can only read them, while Gson sets them by reflection.
 */
package com.obvatra.mobileattendancenew.meetingRoomModule.models

import com.google.gson.annotations.SerializedName

class MeetingLicenseCheckResponse {

    @SerializedName("IsSuccess")
    var isIsSuccess = false
        private set

    @SerializedName("ErrMsg")
    var errMsg: String? = null
        private set

    @SerializedName("meetingBookingStatus")
    var meetingBookingStatus: List<MeetingBookingStatusItemLicense>? = null
        private set
}
