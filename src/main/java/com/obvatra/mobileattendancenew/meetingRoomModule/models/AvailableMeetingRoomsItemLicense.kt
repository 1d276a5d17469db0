/*
 * Holds a room's code, name and description, which Gson fills from the JSON keys named in each
 * annotation; keys missing from the JSON leave the field null.
 */
package com.obvatra.mobileattendancenew.meetingRoomModule.models

import com.google.gson.annotations.SerializedName

class AvailableMeetingRoomsItemLicense{
    @SerializedName("RoomCodeC")
    var roomCodeC: String? = null

    @SerializedName("RoomDescriptionC")
    var roomDescriptionC: String? = null


    @SerializedName("RoomNameC")
    var roomNameC: String? = null
}
