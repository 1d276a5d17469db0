/*
 * Immutable reply holding a message and the full list of schedule grab entries; the list and each
 * element in it may be null.
 */
package com.obvatra.mobileattendancenew.models.eSchedule

import com.google.gson.annotations.SerializedName

data class AllScheduleResponse(

	@field:SerializedName("Message")
	val message: String? = null,

	@field:SerializedName("AllScheduleDataGrabList")
	val allScheduleDataGrabList: List<AllScheduleDataGrabListItem?>? = null
)
