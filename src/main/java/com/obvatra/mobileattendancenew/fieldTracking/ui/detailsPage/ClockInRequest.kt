/*
 * Clock-in, clock-out or cancellation of one appointment. A clock-in carries only the in-fields, a
 * clock-out sends the stored in-fields back with the out-fields; isCancelled marks a cancellation.
 */
package com.obvatra.mobileattendancenew.fieldTracking.ui.detailsPage

data class CheckINOUT(
    val activityID: Int?,
    val enquiryID: Int?,
    val clockInTime: String?,
    val clockOutTime: String?,
    val clockInLatitude: Double?,
    val clockInLocation: String?,
    val clockInLongitude: Double?,
    val clockOutLatitude: Double?,
    val clockOutLocation: String?,
    val clockOutLongitude: Double?,
    val cancelledTime: String?,
    val isCancelled: Boolean,
    val earlyClockInRemarks: String?,
    val afterClockInRemarks: String?,
    val clockInLocationRemarks: String?,
    val clockOutLocationRemarks: String?,
    val cancelRemarks: String?
)

data class ClockInRequest(val checkInOut: CheckINOUT, val userID: Int)
