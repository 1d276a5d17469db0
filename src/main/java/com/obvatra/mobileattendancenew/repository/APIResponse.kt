/*
 * Holds one response: an appointment list, a nullable follow-up list, a follow-up type list, a
 * success flag and a nullable message, all reassignable.
 */
package com.obvatra.mobileattendancenew.repository

import com.google.gson.annotations.SerializedName

import com.obvatra.mobileattendancenew.fieldTracking.ui.appointment.Data
import com.obvatra.mobileattendancenew.fieldTracking.ui.appointment.DataDTO
import com.obvatra.mobileattendancenew.fieldTracking.ui.detailsPage.TypeDTO

data class APIResponse(
    @SerializedName("AppointmentList") var appointmentList: List<DataDTO>,
    var followUpList: List<Data>?,
    var followupType: List<TypeDTO>,
    @SerializedName("IsSuccess") var isSuccess: Boolean,
    var Message: String?
)
