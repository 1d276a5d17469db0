/*
 * One room entry from the room list; code and name are public Java fields, while only Gson can set
 * the description.
 */
package com.obvatra.mobileattendancenew.meetingRoomModule.models

import com.google.gson.annotations.SerializedName

class RoomListItem {
    @JvmField
    @SerializedName("RoomCodeC")
    var roomCodeC: String? = null

    @JvmField
    @SerializedName("RoomNameC")
    var roomNameC: String? = null

    @SerializedName("RoomDescriptionC")
    var roomDescriptionC: String? = null
        private set
}
