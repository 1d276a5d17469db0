/*
 * Requests of the follow-up calls: the list (empty comment), the history of one enquiry, and a new
 * comment with its next follow-up date (yyyy-MM-dd) and type.
 */
package com.obvatra.mobileattendancenew.fieldTracking.ui.appointment

data class FollowupDetails(
    val enquiryID: Int?,
    val activityID: Int?,
    val comment: String,
    val followupDate: String,
    val followupTime: String,
    val followupTypeID: Int,
    val userID: Int
)

data class FollowUpRequest(val followupDetails: FollowupDetails)
