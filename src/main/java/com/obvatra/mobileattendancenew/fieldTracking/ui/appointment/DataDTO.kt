/*
 * One appointment of the field-tracking list as the server sends it; the whole object travels to
 * the details screen as the "jsonList" extra.
 */
package com.obvatra.mobileattendancenew.fieldTracking.ui.appointment

/**
 * Every property is nullable with a null default. Gson reads and writes fields by name, so JSON
 * keys must match exactly as spelled here, including appointmentLongtitude. Coordinates and the
 * geofence radius are held as strings. When a follow-up row's Data JSON is read as this class,
 * only the fields the two classes share get values (IDs, company, contact, mobile, status,
 * follow-up date and comment). Fields such as location or clock times come out null.
 */
data class DataDTO(
    val activityID: Int? = null,
    val enquiryID: Int? = null,
    val activityDate: String? = null,
    val thresholdTimeInMin: Int? = null,
    val companyName: String? = null,
    val location: String? = null,
    val contactName: String? = null,
    val emailID: String? = null,
    val salesPersonName: String? = null,
    val mobile: String? = null,
    val activityStatus: String? = null,
    val activityStatusColorCode: String? = null,
    val appointmentLatitude: String? = null,
    val appointmentLongtitude: String? = null,
    val geoFencingMeter: String? = null,
    val isGeoFencing: Boolean? = null,
    val clockInTime: String? = null,
    val clockOutTime: String? = null,
    val clockInLocation: String? = null,
    val clockOutLocation: String? = null,
    val clockInLatitude: String? = null,
    val clockInLongitude: String? = null,
    val followupDateTime: String? = null,
    val followUpComment: String? = null,
    val transferedTo: String? = null,
    val products: String? = null,
    val appointedBy: String? = null,
    val enquiryRemarks: String? = null,
    val appointmentRemarks: String? = null,
    val isNewCustomer: Boolean? = null
)
