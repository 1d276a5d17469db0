/*
 * Asks for a user's appointments of one day (yyyy-MM-dd).
 */
package com.obvatra.mobileattendancenew.fieldTracking.ui.appointment

data class AppointmentRequest(val userID: Int, val activityDate: String)
