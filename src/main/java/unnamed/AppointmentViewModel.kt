/*
 * State of the appointment list screen: the chosen day, the device's position, and the replies of
 * the appointment list, follow-up list and clock-in/out calls.
 */
package unnamed

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.obvatra.mobileattendancenew.fieldTracking.ui.appointment.AppointmentRequest
import com.obvatra.mobileattendancenew.fieldTracking.ui.appointment.FollowUpRequest
import com.obvatra.mobileattendancenew.fieldTracking.ui.detailsPage.ClockInRequest
import com.obvatra.mobileattendancenew.repository.APIResponse
import com.obvatra.mobileattendancenew.repository.BaseResponse
import com.obvatra.mobileattendancenew.repository.CommonRepository
import com.obvatra.mobileattendancenew.repository.LocationHelper
import java.util.Calendar

/**
 * Each call hands the repository a LiveData to fill, and the screen observes those LiveData
 * objects for results.
 */
class AppointmentViewModel(private val repository: CommonRepository) : ViewModel() {
    val latitudeLiveData = MutableLiveData<Double?>()
    val longitudeLiveData = MutableLiveData<Double?>()
    val addressLiveData = MutableLiveData<String>()
    /**
     * Starts at the current moment, so adjustDate's `!!` holds until something sets this value to
     * null.
     */
    val calendarLiveData = MutableLiveData<Calendar?>(Calendar.getInstance())
    /**
     * Filled by getAppointmentList. dataCommentResponseIn gets the follow-up list and
     * dataStateCheckInClockIn the clock-in/out reply, each through its own post.
     */
    val dataStateCheckIn = MutableLiveData<BaseResponse<APIResponse>>()
    val dataCommentResponseIn = MutableLiveData<BaseResponse<APIResponse>>()
    val dataStateCheckInClockIn = MutableLiveData<BaseResponse<APIResponse>>()

    /** Month is zero-based, as DatePickerDialog gives it. */
    fun updateDate(year: Int, month: Int, day: Int) {
        // A fresh instance keeps the current time of day, and set changes only the date fields.
        // For example, month 0 means January.
        calendarLiveData.value = Calendar.getInstance().apply { set(year, month, day) }
    }

    fun adjustDate(days: Int) {
        // Cloning keeps the Calendar already held by the LiveData unchanged, and assigns a new
        // object so observers fire. add carries across month ends: the last day of a month plus 1
        // gives the 1st of the next month.
        calendarLiveData.value = (calendarLiveData.value!!.clone() as Calendar).apply { add(Calendar.DAY_OF_MONTH, days) }
    }

    /**
     * The repository writes latitude, longitude and address into the three LiveData fields instead
     * of returning them.
     */
    fun fetchUserAddress(helper: LocationHelper) =
        repository.fetchUserAddress(helper, latitudeLiveData, longitudeLiveData, addressLiveData)

    fun getAppointmentList(context: Context, request: AppointmentRequest) =
        repository.post(context, CommonRepository.APPOINTMENTS, request, dataStateCheckIn)

    fun getFollowupList(context: Context, request: FollowUpRequest) =
        repository.post(context, CommonRepository.FOLLOWUPS, request, dataCommentResponseIn)

    fun setClockInOut(context: Context, request: ClockInRequest) =
        repository.post(context, CommonRepository.CLOCK_IN_OUT, request, dataStateCheckInClockIn)
}
