/*
 * Reply for the meeting room list, with a read-only success flag and error text; the rooms list is
 * a public field for Java callers.
 */
package com.obvatra.mobileattendancenew.meetingRoomModule.models

import com.google.gson.annotations.SerializedName

class MeetingRoomListResponse {

    @SerializedName("IsSuccess")
    var isIsSuccess = false
        private set

    @SerializedName("ErrMsg")
    var errMsg: String? = null
        private set

    @JvmField
    @SerializedName("roomList")
    var roomList: List<RoomListItem>? = null
}
