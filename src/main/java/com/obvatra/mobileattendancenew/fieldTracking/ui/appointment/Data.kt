/*
 * One follow-up: a row of the follow-up tab (the enquiry's latest comment and next date) or an entry
 * of the details screen's follow-up history. Its names match DataDTO's, so a row opens the details
 * screen as DataDTO JSON.
 */
package com.obvatra.mobileattendancenew.fieldTracking.ui.appointment

data class Data(
    val activityID: Int? = null,
    val enquiryID: Int? = null,
    val companyName: String? = null,
    val contactName: String? = null,
    val mobile: String? = null,
    val activityStatus: String? = null,
    val followupDateTime: String? = null,
    val followUpComment: String? = null,
    val followupType: String? = null,
    val createdDate: String? = null,
    val overDueBy: String = ""
)
