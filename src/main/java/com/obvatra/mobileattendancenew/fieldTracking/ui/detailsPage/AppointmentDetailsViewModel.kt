/*
 * State of the appointment details screen: the device's position, and the replies of the
 * clock-in/out, cancel, follow-up comment (and history) and follow-up type calls.
 */
package com.obvatra.mobileattendancenew.fieldTracking.ui.detailsPage

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.obvatra.mobileattendancenew.fieldTracking.ui.appointment.FollowUpRequest
import com.obvatra.mobileattendancenew.repository.APIResponse
import com.obvatra.mobileattendancenew.repository.BaseResponse
import com.obvatra.mobileattendancenew.repository.CommonRepository
import com.obvatra.mobileattendancenew.repository.LocationHelper

/**
 * Each request goes through CommonRepository with one of these LiveData fields. The reply lands
 * there, and the screen sees it only by observing that field.
 */
class AppointmentDetailsViewModel(private val repository: CommonRepository) : ViewModel() {
    /**
     * fetchUserAddress hands this and the next two LiveData to the repository to fill.
     */
    val latitudeLiveData = MutableLiveData<Double?>()
    val longitudeLiveData = MutableLiveData<Double?>()
    val addressLiveData = MutableLiveData<String>()
    /**
     * setClockInOut posts both clock-in and clock-out replies here.
     */
    val dataStateCheckInClockIn = MutableLiveData<BaseResponse<APIResponse>>()
    /**
     * addComment's replies land here, both history requests with an empty comment and new
     * comments, so observers receive both kinds.
     */
    val dataStateCheckIn = MutableLiveData<BaseResponse<APIResponse>>()
    val getType = MutableLiveData<BaseResponse<APIResponse>>()
    /**
     * Cancellation replies are kept apart from clock replies, although both requests are sent as
     * ClockInRequest.
     */
    val dataStateCheckInCancelAppointment = MutableLiveData<BaseResponse<APIResponse>>()

    fun fetchUserAddress(helper: LocationHelper) =
        repository.fetchUserAddress(helper, latitudeLiveData, longitudeLiveData, addressLiveData)

    fun setClockInOut(context: Context, request: ClockInRequest) =
        repository.post(context, CommonRepository.CLOCK_IN_OUT, request, dataStateCheckInClockIn)

    fun cancelAppointment(context: Context, request: ClockInRequest) =
        repository.post(context, CommonRepository.CANCEL, request, dataStateCheckInCancelAppointment)

    /** An empty comment only asks for the enquiry's history. */
    fun addComment(context: Context, request: FollowUpRequest) =
        repository.post(context, CommonRepository.COMMENTS, request, dataStateCheckIn)

    /**
     * The search text is sent as a one-entry map under the key "search". The matching types arrive
     * in getType.
     */
    fun getTypes(context: Context, search: String) =
        repository.post(context, CommonRepository.TYPES, mapOf("search" to search), getType)
}
