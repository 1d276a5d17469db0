/*
 * Mutable save reply with a message, a nullable status flag and untyped schedule data, which Gson
 * fills with whatever JSON shape arrives under that key.
 */
package com.obvatra.mobileattendancenew.models.eSchedule

import com.google.gson.annotations.SerializedName

data class GrapSaveResponse(

	@field:SerializedName("Message")
	var message: String? = null,

	@field:SerializedName("ScheduleData")
	var scheduleData: Any? = null,

	@field:SerializedName("IsStatus")
	var isStatus: Boolean? = null
)
