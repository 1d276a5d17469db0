/*
 * Immutable reply with a message and a list of schedule grab entries, where both the list and any
 * entry may be null.
 */
package com.obvatra.mobileattendancenew.models.eSchedule

import com.google.gson.annotations.SerializedName

data class GrapResponse(

	@field:SerializedName("ScheduleDataGrabList")
	val scheduleDataGrabList: List<ScheduleDataGrabListItem?>? = null,

	@field:SerializedName("Message")
	val message: String? = null
)
