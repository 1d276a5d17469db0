/*
 * Gson reads a calendar reply into this class: a success flag that stays false if the key is
 * missing, an error message and the list of booked meetings.
 */
package com.obvatra.mobileattendancenew.meetingRoomModule.models

import com.google.gson.annotations.SerializedName

class MeetingCalendarDataResponse {

    @SerializedName("IsSuccess")
    var isIsSuccess = false
        private set

    @SerializedName("ErrMsg")
    var errMsg: String? = null
        private set

    @JvmField
    @SerializedName("meetingMasterData")
    var meetingMasterData: List<MeetingMasterDataItem>? = null
}
