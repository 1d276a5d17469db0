/*
 * The field-tracking server calls: posts a request to one of the paths below and publishes the
 * reply (or the error) on the view model's LiveData, on the main thread.
 */
package com.obvatra.mobileattendancenew.repository

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.obvatra.mobileattendancenew.common.ApiHandler

class CommonRepository private constructor() {

    fun post(context: Context, path: String, request: Any, result: MutableLiveData<BaseResponse<APIResponse>>) {
        ApiHandler.post<APIResponse>(context, path, request, APIResponse::class.java) { response, error ->
            result.value = if (response != null) BaseResponse.Success(response) else BaseResponse.Error(error)
        }
    }

    /** Posts the device's position and its address into the three LiveData. */
    fun fetchUserAddress(helper: LocationHelper, latitude: MutableLiveData<Double?>,
                         longitude: MutableLiveData<Double?>, address: MutableLiveData<String>) {
        val location = helper.getLastLocation() ?: return
        latitude.value = location.latitude
        longitude.value = location.longitude
        address.value = helper.getAddress(location)
    }

    companion object {
        const val APPOINTMENTS = "FieldTracking/GetAppointmentList"
        const val FOLLOWUPS = "FieldTracking/GetFollowupList"
        const val CLOCK_IN_OUT = "FieldTracking/ClockInOut"
        const val CANCEL = "FieldTracking/CancelAppointment"
        const val COMMENTS = "FieldTracking/AddComment"
        const val TYPES = "FieldTracking/GetFollowupType"

        private val instance = CommonRepository()
        fun getInstance(context: Context) = instance
    }
}
