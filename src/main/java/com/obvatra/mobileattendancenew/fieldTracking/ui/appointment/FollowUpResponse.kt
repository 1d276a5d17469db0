/*
 * The follow-up tab's list after sorting.
 */
package com.obvatra.mobileattendancenew.fieldTracking.ui.appointment

data class FollowUpResponse(val data: List<Data>?)
