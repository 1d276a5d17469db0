/*
 * Request body carrying the customer GUID, user id and meeting year; each field has @Expose, so a
 * Gson set to serialize only exposed fields still writes it.
 */
package com.obvatra.mobileattendancenew.meetingRoomModule.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class MeetingYearRequest  {

    @Expose
    @SerializedName("strCustomerGUID")
    var guid: String? = null

    /**
     * Int fields default to 0, so Gson writes 0 for any that the caller never assigns.
     */
    @SerializedName("UserId")
    @Expose

    var userID:Int = 0

    @SerializedName("MeetingYear")
    @Expose

    var yearMeeting:Int = 0



}
