/*
 * Shows one field-tracking appointment or follow-up, decoded from the JSON DataDTO in the
 * launching intent, and drives clock-in, clock-out, cancellation and follow-up comments for it.
 * onCreate reads the extras, wires the click listeners, fills the views through loadData and then
 * subscribes to the view model's LiveData, whose location values feed the clock-in request. A
 * clock-in tap checks location permission, location services and face registration. clockInProcess
 * then weighs distance and time against the appointment and opens the face camera. A matched face
 * from that camera calls callClockIn, which builds a check-in or check-out payload and sends it
 * through the view model. The remark, early-flag, clock-in-time and face-count fields are state
 * shared by these steps and exposed through getters and setters.
 */
package com.obvatra.mobileattendancenew.fieldTracking.ui.detailsPage

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.graphics.Color
import android.icu.util.Calendar
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.DatePicker

import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.gson.Gson
import com.obvatra.customviews.utils.SharedPreferences
import com.obvatra.infocrm.utility.PopupUtil
import com.obvatra.mobileattendancenew.R
import com.obvatra.mobileattendancenew.activity.FaceDetectionML.FaceRegisterActivityML
import com.obvatra.mobileattendancenew.common.AlertHandler
import com.obvatra.mobileattendancenew.common.FBAnalytics
import com.obvatra.mobileattendancenew.common.FaceHandler
import com.obvatra.mobileattendancenew.databinding.ActivityAppointmentDetailsBinding
import com.obvatra.mobileattendancenew.fieldTracking.ui.appointment.DataDTO
import com.obvatra.mobileattendancenew.fieldTracking.ui.appointment.FollowUpRequest
import com.obvatra.mobileattendancenew.fieldTracking.ui.appointment.FollowupDetails
import com.obvatra.mobileattendancenew.fragment.attendance.Attendance
import com.obvatra.mobileattendancenew.repository.APIResponse
import com.obvatra.mobileattendancenew.repository.BaseResponse
import com.obvatra.mobileattendancenew.repository.CommonRepository
import com.obvatra.mobileattendancenew.repository.LocationHelper
import com.obvatra.mobileattendancenew.repository.Utils

import java.time.LocalTime
import java.time.format.DateTimeFormatter

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

import unnamed.CalendarSupport

/**
 * The activity is its own date-set listener, so the date picked in the dialog opened by
 * showDatePicker comes back through onDateSet.
 */
class AppointmentDetailsActivity : AppCompatActivity(), DatePickerDialog.OnDateSetListener  {
    private lateinit var viewModel: AppointmentDetailsViewModel
    private lateinit var binding: ActivityAppointmentDetailsBinding
    private var calendar: Calendar? = null
    private lateinit var locationHelper: LocationHelper
    /**
     * Filled only by the address observer; callClockIn copies it into the payload as the current
     * location text.
     */
    private var currentAddress = ""
    private var clockInAddress = ""
    /**
     * Stays null until the view model emits a coordinate; while either coordinate is null,
     * callClockIn shows an alert instead of sending a request.
     */
    private var currentLatitude: Double? = null
    private var currentLongitude: Double? = null
    /**
     * Copied from the appointment in loadData; whether these two are empty decides if the action
     * button reads Clock In or Clock Out, or is hidden.
     */
    private var clockIntime: String? = ""
    private var clockouttime: String? = ""
    private var appointmentList: DataDTO? = null
    /**
     * Appointment coordinates, parsed in loadData only when the text is non-empty; clockInProcess
     * dereferences both with !! whenever geofencing is on.
     */
    private var lat1: Double? = null
    private var lon1: Double? = null
    var distanceMeter: Double? = null
    /**
     * Taken from the appointment; true makes clockInProcess compute the distance from the
     * appointment coordinates to the current position.
     */
    var isGeoFencing: Boolean? = null
    /**
     * Coordinates of an earlier clock-in, defaulting to 0.0 when missing or unparsable; the
     * check-out payload sends them back with the new position.
     */
    private var clockInLatitude: Double? = null
    private var clockInLongitude: Double? = null
    private var commentDate = ""
    private var comments = ""
    /**
     * Set from outside through the setters; passed into the face-camera bundle and into the
     * CheckINOUT payload.
     */
    private var locationRemark = ""
    private var clockInRemark = ""
    /**
     * Set to true right after the registration camera is launched, so that the next result in
     * onActivityResult only clears it and does not clock in.
     */
    private var faceRegistered = false
    /**
     * Both counts go to the face camera as intent extras; faceNotMatch can be changed through
     * setFaceNotMatch.
     */
    private var faceFailedCount = 0
    private var faceNotMatch = 0
    /**
     * A non-empty value means the user has already clocked in, so the next action is a clock-out
     * and callClockIn builds the check-out form of the payload.
     */
    private var clockInTimeR: String? = null
    /**
     * Read from the "followup" extra; true switches the screen to follow-up wording and hides the
     * location and clock-in controls.
     */
    private var clockInShowId: Boolean? = null
    private var isDateSelected = false
    /**
     * Each callClockIn fills only one of these two, chosen by earlyClockIn, and clears the other.
     */
    private var afterClockInRemark: String? = null
    private var earlyClockInRemark: String? = null
    private var earlyClockIn = false


    lateinit var adapter: FollowupListAdapter


    /**
     * Taken from the appointment in loadData and sent with clock-in and follow-up requests.
     */
    var enquiryID: Int? = null

    /**
     * Comes from the intent extras; loadData and the clock-in button act only when the decoded
     * appointment carries the same activityID.
     */
    var activityId: Int? = null

    private val noData = "N/A"
    /**
     * Sent as the type argument of FollowupDetails by submitComments; apiCallList always sends 0
     * in that place.
     */
    var selectType = 0

    /**
     * Starts at the current moment; onDateSet overwrites it, and the date box text is built from
     * it.
     */
    @RequiresApi(Build.VERSION_CODES.N)
    private var selectedDate: Calendar = Calendar.getInstance()

    /**
     * Called at the end of onCreate, after loadData. With the activity as lifecycle owner, each
     * observer is removed when the activity is destroyed, and a LiveData that already holds a
     * value delivers it as soon as it is observed.
     */
    private fun subscribeObservers() {
        // Location values only update fields here; they are read later, when callClockIn builds
        // the payload.
        viewModel.addressLiveData.observe(this) { address ->
            currentAddress = address
        }
        viewModel.latitudeLiveData.observe(this) { latitude ->
            currentLatitude = latitude
        }

        viewModel.longitudeLiveData.observe(this) { longitude ->
            currentLongitude = longitude
        }

        viewModel.dataStateCheckInClockIn.observe(this) {
            onClockInProcessCallback(it)
        }
        viewModel.dataStateCheckIn.observe(this) {
            onClockInResultCallback(it)
        }
        viewModel.getType.observe(this) {
            onRegisterResultCallback(it)
        }
        // dataStateCheckIn gets a second observer, so every emission reaches both
        // onClockInResultCallback and onFaceRegisterDismissedCallback.
        viewModel.dataStateCheckIn.observe(this) {
            onFaceRegisterDismissedCallback(it)
        }
        viewModel.dataStateCheckInCancelAppointment.observe(this) {
            onCancelConfirmedCallback(it)
        }


    }

    /**
     * These accessors let callers outside the activity read and change the clock-in state; the
     * values they write are what callClockIn and clockInProcess read next.
     */
    fun getLocationRemark(): String {
        return locationRemark
    }

    fun getClockInRemark(): String {
        return clockInRemark
    }

    fun getEarlyClockIn(): Boolean {
        return earlyClockIn
    }

    fun getClockInTimeR(): String? {
        return clockInTimeR
    }

    fun getFaceNotMatch(): Int {
        return faceNotMatch
    }

    fun setLocationRemark(remark: String) {
        locationRemark = remark
    }

    fun setClockInRemark(remark: String) {
        clockInRemark = remark
    }

    fun setEarlyClockIn(value: Boolean) {
        earlyClockIn = value
    }

    fun setClockInTimeR(time: String?) {
        clockInTimeR = time
    }

    fun setFaceNotMatch(count: Int) {
        faceNotMatch = count
    }

    /**
     * Fills every detail view from appointmentList and decides which action controls stay visible.
     * It runs once from onCreate; when the appointment's activityID differs from activityId, the
     * whole body is skipped and the layout defaults remain.
     */
    private fun loadData() {



        // Follow-up mode hides the clock-in bar and location views up front; the Cancelled branch
        // further down can make the status visible again.
        if (clockInShowId == true) {
            binding.bottom.visibility = View.GONE
            binding.locationCardview.visibility = View.GONE
            binding.activityStatus.visibility = View.GONE
            binding.address.visibility = View.GONE
            binding.location.visibility = View.GONE
        }

        if (appointmentList?.activityID == activityId) {
            enquiryID = appointmentList?.enquiryID

            clockIntime = appointmentList?.clockInTime
            clockInTimeR = appointmentList?.clockInTime

            if (appointmentList?.appointmentLatitude.isNullOrEmpty().not()) {
                lat1 = appointmentList?.appointmentLatitude?.toDouble()
            }
            if (appointmentList?.appointmentLongtitude.isNullOrEmpty().not()) {
                lon1 = appointmentList?.appointmentLongtitude?.toDouble()
            }
            isGeoFencing = appointmentList?.isGeoFencing
            distanceMeter = appointmentList?.geoFencingMeter?.toDouble()
            // Every text field below follows the same rule: show the value when it is non-empty,
            // otherwise the "N/A" placeholder.
            if (appointmentList?.location.isNullOrEmpty().not()) {
                binding.location.text = appointmentList?.location
            } else {
                binding.location.text = noData
            }

            if (appointmentList?.companyName.isNullOrEmpty().not()) {
                binding.customerName.text = appointmentList?.companyName
            } else {
                binding.customerName.text = noData
            }
            if (appointmentList?.companyName.isNullOrEmpty().not()) {
                binding.customerName.text = appointmentList?.companyName
            } else {
                binding.customerName.text = noData
            }
            if (appointmentList?.contactName.isNullOrEmpty().not()) {
                binding.contactPerson.text = appointmentList?.contactName
            } else {
                binding.contactPerson.text = noData
            }
            if (appointmentList?.emailID.isNullOrEmpty().not()) {
                binding.email.text = appointmentList?.emailID
            } else {
                binding.email.text = noData
            }
            if (appointmentList?.salesPersonName.isNullOrEmpty().not()) {
                binding.salesPerson.text = appointmentList?.salesPersonName
            } else {
                binding.salesPerson.text = noData
            }
            // With a number, tapping it opens the call options and the WhatsApp button opens a
            // chat; with no number, the WhatsApp button is hidden.
            if (appointmentList?.mobile.isNullOrEmpty().not()) {
                binding.phoneNumber.text = appointmentList?.mobile

                binding.phoneNumber.setOnClickListener {
                    appointmentList?.mobile?.let { Utils.showOptions(it, this) }
                }
                binding.whatsappCall.setOnClickListener {
                    appointmentList?.mobile?.let { Utils.openWhatsApp(this, it) }
                }
            } else {
                binding.whatsappCall.visibility = View.GONE
                binding.phoneNumber.text = noData
            }




            binding.activityStatus.text = appointmentList?.activityStatus
            // The status colour string is applied only outside follow-up mode.
            if (clockInShowId == false && appointmentList?.activityStatusColorCode.isNullOrEmpty().not()) {
                binding.activityStatus.setTextColor(Color.parseColor(appointmentList?.activityStatusColorCode))
            }

            // Follow-up mode labels this line with the next follow-up date; appointment mode shows
            // the appointment time instead. A conversion that throws is swallowed and leaves the
            // earlier text in place.
            if (clockInShowId == true) {
                if (appointmentList?.followupDateTime.isNullOrEmpty().not()) {
                    binding.appointmentTime.text =
                        getString(R.string.next_followup_date) + " " + appointmentList?.followupDateTime?.let {
                            Utils.convertDateFormat(it)
                        }
                } else {
                    binding.appointmentTime.text =
                        getString(R.string.next_followup_date) + " " + noData
                }

            } else {
                try {
                    if (appointmentList?.activityDate.isNullOrEmpty().not()) {
                        binding.appointmentTime.text =
                            getString(R.string.appointment_time) + " " + appointmentList?.activityDate?.let {
                                Utils.convertTimeFormat(it)
                            }
                    } else {
                        binding.appointmentTime.text =
                            getString(R.string.appointment_time) + " " + noData
                    }
                } catch (e: Exception) {

                }
            }
            // Date conversion errors here are swallowed as well, so an unparsable follow-up date
            // leaves the view's previous text.
            try {

                if (appointmentList?.followupDateTime.isNullOrEmpty().not()) {

                    binding.followupDate.text =
                        appointmentList?.followupDateTime?.let { Utils.convertDateFormat(it) }
                } else {
                    binding.followupDate.text = noData
                }
            } catch (e: Exception) {

            }


            if (appointmentList?.transferedTo.isNullOrEmpty().not()) {
                binding.transferTo.text = appointmentList?.transferedTo
            } else {
                binding.transferTo.text = noData
            }

            if (appointmentList?.products.isNullOrEmpty().not()) {
                binding.products.text = appointmentList?.products
            } else {
                binding.products.text = noData
            }
            if (appointmentList?.isNewCustomer == true) {
                binding.isNewCustomer.text = "Yes"
            } else {
                binding.isNewCustomer.text = "No"
            }
            if (appointmentList?.appointedBy.isNullOrEmpty().not()) {
                binding.appointedBy.text = appointmentList?.appointedBy
            } else {
                binding.appointedBy.text = noData
            }
            if (appointmentList?.enquiryRemarks.isNullOrEmpty().not()) {
                binding.enquireRemarks.text = appointmentList?.enquiryRemarks
            } else {
                binding.enquireRemarks.text = noData
            }

            // In follow-up mode with no comment, the header falls back to the generic remarks
            // label and the remarks view keeps its layout text.
            if (clockInShowId == true) {
                binding.remarkHead.text = getString(R.string.next_followup_comments)
                if (appointmentList?.followUpComment.isNullOrEmpty().not()) {
                    binding.remarks.text = appointmentList?.followUpComment
                } else {
                    binding.remarkHead.text = getString(R.string.remarks_)
                }

            } else {

                if (appointmentList?.appointmentRemarks.isNullOrEmpty().not()) {
                    binding.remarks.text = appointmentList?.appointmentRemarks
                } else {
                    binding.remarks.text = noData
                }

            }

            // A missing clock-in or clock-out time shows "--:--" rather than "N/A".
            if (appointmentList?.clockInTime.isNullOrEmpty().not()) {
                binding.clockIntime.text =
                    appointmentList?.clockInTime?.let { Utils.convertTimeFormat(it) }
            } else {
                binding.clockIntime.text = "--:--"
            }

            if (appointmentList?.clockOutTime.isNullOrEmpty().not()) {
                binding.clockouttime.text =
                    appointmentList?.clockOutTime?.let { Utils.convertTimeFormat(it) }
            } else {
                binding.clockouttime.text = "--:--"
            }


            if (appointmentList?.clockInLocation.isNullOrEmpty().not()) {
                binding.clockInaddress.text = appointmentList?.clockInLocation
            } else {
                binding.clockInaddress.text = noData
            }

            if (appointmentList?.clockOutLocation.isNullOrEmpty().not()) {
                binding.clockOutaddress.text = appointmentList?.clockOutLocation
            } else {
                binding.clockOutaddress.text = noData
            }

            try {

                // Kotlin's toString on a null location yields the text "null". The coordinates
                // fall back to 0.0, so a check-out payload never carries null clock-in
                // coordinates.
                clockInAddress = appointmentList?.clockInLocation.toString()
                clockInLatitude = appointmentList?.clockInLatitude?.toDoubleOrNull() ?: 0.0
                clockInLongitude = appointmentList?.clockInLongitude?.toDoubleOrNull() ?: 0.0
                clockIntime = appointmentList?.clockInTime
                clockouttime = appointmentList?.clockOutTime

                // Action buttons appear only for appointments dated today. For example, with a
                // clock-in time set, no clock-out and today's date, the button reads Clock Out and
                // the status is hidden. With both times set, the bar is hidden. For an appointment
                // on another day, the bar is always hidden.
                var aString = appointmentList?.activityDate?.let { Utils.convertDateFormat(it) }
                if (!(Utils.isDateEqual(aString, (Utils.getTodayDate())))) {
                    binding.bottom.visibility = View.GONE
                    if (clockIntime.isNullOrEmpty().not()) {
                        binding.activityStatus.visibility = View.GONE
                    }
                } else {
                    if (clockIntime.isNullOrEmpty().not()) {
                        if (clockouttime.isNullOrEmpty()) {
                            binding.clockIn.text =
                                getString(R.string.clock_out)
                            binding.activityStatus.visibility = View.GONE
                        }
                    } else {
                        binding.clockIn.text =
                            getString(R.string.clock_in)
                    }
                    if (clockIntime.isNullOrEmpty().not() &&
                        clockouttime.isNullOrEmpty().not()
                    ) {
                        binding.clockIn.isFocusable = false
                        binding.bottom.visibility = View.GONE
                        binding.activityStatus.visibility = View.GONE
                    }
                    // The Cancelled check runs last, so it overrides the earlier branches: the bar
                    // is hidden and the status is shown again, whatever the clock times are.
                    if (appointmentList?.activityStatus.equals(
                            "Cancelled", true
                        )
                    ) {

                        binding.bottom.visibility = View.GONE
                        binding.activityStatus.visibility = View.VISIBLE
                    }
                }
            } catch (e: Exception) {
                // Any exception in this block is logged to Firebase, and the views keep the state
                // reached before the failure.
                FBAnalytics.setFireBaseLog(
                    this,
                    "LoadData : $e",
                    "loadData",
                    "DetailsFragment",
                    "No_Data", ""
                )
            }
        }
    }


    /**
     * The call runs in lifecycleScope, so it is cancelled if the activity is destroyed first; the
     * reason sent is always the empty string.
     */
    private fun cancelAppointment() {
        var reason =
            ""
        lifecycleScope.launch {
            AppointmentDetailsActivityCancel(
                reason,
                this@AppointmentDetailsActivity
            )
        }
    }

    /**
     * Called from onActivityResult once the face camera reports a matched face. A non-empty
     * clockInTimeR builds the check-out form, which carries the original clock-in time,
     * coordinates and address together with the current time and position. Otherwise the check-in
     * form is built with the current time and position only. The remark lands in the early or
     * after slot according to earlyClockIn.
     */
    fun callClockIn() {
        if (earlyClockIn) { earlyClockInRemark = clockInRemark; afterClockInRemark = null }
        else { afterClockInRemark = clockInRemark; earlyClockInRemark = null }
        val data = if (clockInTimeR.isNullOrEmpty().not()) CheckINOUT(
            activityId, enquiryID,
            clockInTimeR, Utils.getCurrentDateTime(),
            clockInLatitude, clockInAddress,
            clockInLongitude,
            currentLatitude, currentAddress,
            currentLongitude,
            null, false,
            earlyClockInRemark,
            afterClockInRemark, "",
            locationRemark, ""
        )
        else CheckINOUT(
            activityId, enquiryID,
            Utils.getCurrentDateTime(), null,
            currentLatitude, currentAddress,
            currentLongitude,
            null, null, null, null,
            false, earlyClockInRemark,
            afterClockInRemark, locationRemark,
            "", ""
        )
        // The request is sent only when both coordinates have arrived from the observers; the user
        // id is read from shared preferences. Both failure branches show the same message.
        if (currentLatitude != null && currentLongitude != null && currentAddress != null) {
            val request = ClockInRequest(
                data,
                SharedPreferences.getInteger(
                    this,
                    getString(R.string.sp_app),
                    getString(R.string.sp_userid)
                )
            )
            viewModel.setClockInOut(this, request)
        } else if (clockInTimeR.isNullOrEmpty().not()) AlertHandler.showAlertDialog(
            this.getString(R.string.unable_to_clock_out_please_try_again_later),
            this
        ) { }
        else AlertHandler.showAlertDialog(
            this.getString(R.string.unable_to_clock_out_please_try_again_later),
            this
        ) { }
    }

    /**
     * Needs API 26 for LocalTime. It checks distance and time, waits for the user's decision in
     * clockInProcessCheck, and then opens face verification unless that check returned true.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private fun clockInProcess(arraylist: DataDTO) {
        var calculatedDistance: String = ""
        // When the location is missing, the alert is shown but the flow continues with an empty
        // distance string, so the message below reads "you are  meters away".
        if (isGeoFencing == true && lat1 != null && lon1 != null) {
            if (currentLatitude != null && currentLongitude != null) {
                calculatedDistance = Utils.calculateDistance(
                    lat1!!,
                    lon1!!, currentLatitude!!,
                    currentLongitude!!
                ).toString()
            } else {
                AlertHandler.showAlertDialog(
                    this.getString(R.string.unable_to_fetch_the_location),
                    this
                ) { }
            }
        }

        // activityDate must be present, because the converted time is dereferenced with !! before
        // the try block. The threshold defaults to 0 minutes.
        val appoinmentTime = arraylist.activityDate?.let { Utils.convertTimeFormat(it) }
        val differencesinTime = arraylist.thresholdTimeInMin ?: 0

        val subTime = Utils.subtractTenMinutes(appoinmentTime!!, differencesinTime)
        val addTime = Utils.addTenMinutes(appoinmentTime, differencesinTime)

        try {
            // The current time is formatted in 12-hour form, so 14:05 becomes "02:05 PM" before it
            // is compared with the range bounds.
            val currentTime =
                LocalTime.now()
                    .format(DateTimeFormatter.ofPattern("hh:mm a"))
            val isCurrentTimeWithinRange =
                Utils.isCurrentTimeWithinRange(
                    subTime,
                    addTime,
                    currentTime
                )
            // Starts as false and is replaced by clockInProcessCheck's answer. If the check
            // throws, the value stays false and the finally block still proceeds to face
            // verification.
            var result = false
            // The wording switches to Clock-Out when a clock-in time already exists.
            val message =
                if (clockInTimeR?.isNotEmpty() == true) {
                    "you are " + calculatedDistance + " " + "meters away from the Appointment Address." + "Do you still want to Clock-Out?"
                } else {
                    "you are " + calculatedDistance + " " + "meters away from the Appointment Address." + "Do you still want to Clock-In?"
                }
            val clockInBefore =
                getString(R.string.you_are_attempting_to_clockin_before_the_appointment_time_do_you_want_to_proceed_with_remarks)
            val clockInAfter =
                getString(R.string.you_are_attempting_to_clockin_after_the_appointment_time_do_you_want_to_proceed_with_remarks)
            lifecycleScope.launch {
                try {
                    // coroutineScope does not return until every child coroutine started inside
                    // the check has finished, so result is complete before finally reads it.
                    coroutineScope {
                        result = clockInProcessCheck(
                            calculatedDistance,
                            message,
                            result,
                            isCurrentTimeWithinRange,
                            clockInAfter,
                            clockInBefore
                        )
                    }
                } catch (e: Exception) {
                    FBAnalytics.setFireBaseLog(
                        this@AppointmentDetailsActivity,
                        "clockInProcess : $e",
                        "clockInProcess",
                        "DetailsFragment",
                        "No_Data", ""
                    )
                } finally {
                    // Unless the user cancelled, go on to face verification
                    if (!result) {
                        val data = Gson().toJson(appointmentList)
                        val bundle = Bundle()
                        bundle.putString("jsonList", data)
                        activityId?.let { bundle.putInt("activityId", it) }
                        bundle.putString("locationRemark", locationRemark)
                        bundle.putString("clockInRemark", clockInRemark)
                        bundle.putBoolean("earlyClockIn", earlyClockIn)
                        callNavigation(bundle)
                    }
                }
            }
        } catch (e: Exception) {
            FBAnalytics.setFireBaseLog(
                this,
                "clockInProcess : $e",
                "clockInProcess",
                "DetailsFragment",
                "No_Data", ""
            )

        }
    }

    /**
     * Opens the face camera with mode 0, the clock-in mode, while registration uses mode 2. The
     * two failure counters go along as extras, and the transition animation is suppressed. The
     * outcome returns through onActivityResult under REQUEST_CODE_CLOCKIN_USER.
     */
    private fun callNavigation(bundle: Bundle) {
        val intent = Intent(this, FaceRegisterActivityML::class.java)
        intent.putExtra("isFromClockin", 0)
        intent.putExtra("clockin Failed Count", faceFailedCount)
        intent.putExtra("FailedCountValue", faceNotMatch)
        intent.putExtra("isFromFieldTracking", true)
        startActivityForResult(intent, Attendance.REQUEST_CODE_CLOCKIN_USER)
        this.overridePendingTransition(0, 0)
    }

    /**
     * The minimum date is the current moment, so days before today cannot be picked; the dialog
     * opens on the given year, month and day.
     */
    @RequiresApi(Build.VERSION_CODES.N)
    private fun showDatePicker(year: Int, month: Int, dayOfMonth: Int) {
        val datePickerDialog = DatePickerDialog(
            this,
            this,
            year, month, dayOfMonth
        )
        val calendar = Calendar.getInstance()
        val minDate = calendar.timeInMillis
        datePickerDialog.datePicker.minDate = minDate
        datePickerDialog.show()
    }


    @RequiresApi(Build.VERSION_CODES.N)
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        selectedDate.set(year, month, dayOfMonth)
        updateTextViewWithSelectedDate()
    }

    @RequiresApi(Build.VERSION_CODES.N)
    private fun updateTextViewWithSelectedDate() {
        // The text is built without zero padding and Calendar.MONTH is zero-based, hence the +1.
        // For example, day 5 of month index 2 becomes "5-3-" followed by the year. The submit
        // handler's dd-MM-yyyy parser accepts this shorter form.
        val formattedDate =
            selectedDate.get(Calendar.DAY_OF_MONTH)
                .toString() + "-" + (selectedDate.get(
                Calendar.MONTH
            ) + 1) + "-" + selectedDate.get(Calendar.YEAR).toString()
        binding.datePicer.text = formattedDate
    }

    /**
     * Shows the progress indicator, then sends a FollowUpRequest through addComment with an empty
     * comment, empty date fields and type 0. submitComments uses the same call with the typed
     * comment.
     */
    private fun apiCallList() {
        Utils.showProgress(this)
        val followUp = FollowupDetails(
            enquiryID,
            activityId,
            "",
            "",
            "",
            0,
            SharedPreferences.getInteger(
                this,
                this.getString(R.string.sp_app),
                this.getString(R.string.sp_userid)
            )
        )
        val model = FollowUpRequest(followUp)
        viewModel.addComment(this, model)
    }

    /**
     * Order matters here: the binding must exist before any view is touched, the extras must be
     * decoded before loadData, and loadData runs before subscribeObservers.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAppointmentDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)


        // The view model is built directly rather than through a provider, so every onCreate,
        // including one after a configuration change, gets a new instance.
        val followUpViewModelFactory =
            AppointmentDetailsViewModel(CommonRepository.getInstance(this))

        viewModel = followUpViewModelFactory
        locationHelper = LocationHelper(this)

        val gson = Gson()
        val bundle = intent.extras
        val data = bundle?.getString("jsonList")
        // getBoolean and getInt return false and 0 when a key is missing; both values are null
        // only when the intent carries no extras at all.
        clockInShowId = bundle?.getBoolean("followup")
        activityId = bundle?.getInt("activityId")
        if (clockInShowId == true) {
            binding.header.text = this.getString(R.string.followup)
        } else {
            binding.header.text = this.getString(R.string.viewappoinment)
        }
        // Gson returns null for a null JSON string, which leaves appointmentList null.
        appointmentList = gson.fromJson(data, DataDTO::class.java)

        // The location lookup starts before the observers are registered. Because LiveData replays
        // its latest value on observe, a result that arrives early is not lost.
        viewModel.fetchUserAddress(locationHelper)
        binding.followUpSegment.setOnClickListener {
            binding.DetailsDesign.visibility = View.VISIBLE
            binding.followUp.visibility = View.GONE
        }

        binding.backArrow.setOnClickListener {
            onBackPressed()
        }

        calendar = Calendar.getInstance()

        // Each tap on the follow-up tab calls getTypes and sends the list request again.
        binding.segTwo.setOnClickListener {
            binding.DetailsDesign.visibility = View.GONE
            binding.followUp.visibility = View.VISIBLE
            popup()
            apiCallList()
        }

        // The checks run in this order: the appointment id matches, location permission is granted
        // (otherwise it is requested), location services are on, and a face is registered. Only
        // when all pass does clockInProcess run.
        binding.clockIn.setOnClickListener {
            if (appointmentList?.activityID == activityId) {
                if (Utils.hasLocationPermission(this)) {
                    if (Utils.isLocationEnabled(this)) {
                        val attendanceId = SharedPreferences.getString(
                            this,
                            this.getString(R.string.sp_app),
                            this.getString(R.string.sp_attendanceuserid)
                        )
                        if (!FaceHandler(this).checkFaceRegistered()) {
                            // A user with an attendance id but no registered face is offered
                            // registration; with no attendance id, only the message is shown.
                            if (attendanceId.isNullOrEmpty().not()) {
                                AlertHandler.showAlertDialog("Please register your photo", this) {
                                    val registerIntent = Intent(this, FaceRegisterActivityML::class.java)
                                    registerIntent.putExtra("isFromFieldTracking", true)
                                    registerIntent.putExtra("isFromClockin", 2)
                                    startActivityForResult(registerIntent, Attendance.REQUEST_CODE_REGISTER_USER)
                                    // The flag is set inside the dialog callback, after the camera
                                    // is started, so the registration result is treated only as a
                                    // reset in onActivityResult.
                                    faceRegistered = true
                                }
                            } else {
                                AlertHandler.showAlertDialog(
                                    this.getString(R.string.text_cardemptymessage),
                                    this
                                ) { }
                            }
                        } else {
                            clockInProcess(appointmentList!!)
                        }
                    } else {
                        AlertHandler.showAlertDialog(
                            this.getString(R.string.your_location_has_disabled_please_enable_your_location),
                            this
                        ) { }
                    }
                } else {
                    Utils.requestLocationPermission(this)
                }
            }

        }


        // The dialog callback passes a nullable Boolean that is forced non-null; cancellation runs
        // only when it is true.
        binding.appoinmentcancel.setOnClickListener {
            AlertHandler.showAlertDialog(this.getString(R.string.do_you_want_to_cancel_appointment),
                "Confirm",
                "Cancel",
                this
            ) { confirmed ->
                if (confirmed!!) {
                    cancelAppointment()
                }
            }
        }



        loadData()
        // The dd-MM-yyyy text in the date box is reparsed and stored in commentDate as yyyy-MM-dd
        // before submitComments reads it. Text that does not match the pattern makes parse throw.
        binding.submit.setOnClickListener {
            val date: String = binding.datePicer.text.toString()
            val inputFormat = SimpleDateFormat("dd-MM-yyyy")
            val outputFormat: DateFormat =
                SimpleDateFormat("yyyy-MM-dd")
            val date1: Date? = inputFormat.parse(date)
            val formattedDate: String = outputFormat.format(date1!!)
            commentDate = formattedDate
            submitComments()
        }
        // The initial box text is formatted from selectedDate after CalendarSupport.prepare has
        // been called on it.
        val dateFormat: DateFormat = SimpleDateFormat("dd-MM-yyyy")
        CalendarSupport.prepare(selectedDate)
        val initialBoxValue: String = dateFormat.format(selectedDate.time)
        binding.datePicer.text = initialBoxValue
        // The picker opens on the date currently held in selectedDate, not on today.
        binding.datePicer.setOnClickListener {
            val year: Int = selectedDate.get(Calendar.YEAR)
            val month: Int =
                selectedDate.get(Calendar.MONTH)
            val day: Int = selectedDate.get(Calendar.DAY_OF_MONTH)
            showDatePicker(year, month, day)
            isDateSelected = true
            Utils.hideKeyboard(this)
        }

        subscribeObservers()

    }

    private fun popup() {
        viewModel.getTypes(this, "")
    }

    /**
     * A result without data only clears faceRegistered.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data != null) {
            // Returning from face registration only resets the flag; otherwise a successful face check finishes the clock-in/out
            if (!faceRegistered) {
                if (requestCode == Attendance.REQUEST_CODE_CLOCKIN_USER && data.getBooleanExtra("Clockin Result", false)) {
                    callClockIn()
                }
            } else {
                faceRegistered = false
            }
        } else {
            faceRegistered = false
        }
    }


    /**
     * The only rule is a non-empty comment; whitespace-only text passes, and a failure shows an
     * alert and returns false.
     */
    private fun checkValidity(): Boolean {
        var message = ""
        var b = true
        if (comments.isEmpty()) {
            message = this.getString(R.string.please_add_comments)
            b = false
        }
        if (!b) AlertHandler.showAlertDialog(message, this) { }
        return b
    }

    /**
     * The comment field is read before validation, and the request uses the commentDate set by the
     * submit handler and the current selectType.
     */
    private fun submitComments() {
        comments = binding.comment.text.toString()
        if (checkValidity()) {
            val followUp = FollowupDetails(
                enquiryID,
                activityId,
                binding.comment.text.toString(),
                commentDate,
                "",
                selectType,
                SharedPreferences.getInteger(
                    this,
                    this.getString(R.string.sp_app),
                    this.getString(R.string.sp_userid)
                )
            )
            val model = FollowUpRequest(followUp)
            viewModel.addComment(this, model)
        }
    }

    /**
     * The remark popups of one clock tap, as on the list screen: a remark for a position outside the
     * geofence, and for a clock-in before or after the time window. Returns true when the user backs
     * out of a popup.
     */
    suspend fun clockInProcessCheck(
        distance: String,
        message: String,
        result: Boolean,
        isCurrentTimeWithinRange: Utils.TimeComparison,
        clockInAfter: String,
        clockInBefore: String
    ): Boolean {
        var cancel = result
        locationRemark = ""
        clockInRemark = ""
        if (isGeoFencing == true && distance.toDoubleOrNull()?.let { it > (distanceMeter ?: 0.0) } == true) {
            locationRemark = PopupUtil.showPopup(this, message)
            if (locationRemark.isEmpty()) cancel = true
        }
        if (isCurrentTimeWithinRange != Utils.TimeComparison.WITHIN_TIME) {
            earlyClockIn = isCurrentTimeWithinRange == Utils.TimeComparison.BEFORE_TIME
            if (clockInTimeR.isNullOrEmpty() && !cancel) {
                clockInRemark = PopupUtil.showPopup(this, if (earlyClockIn) clockInBefore else clockInAfter)
                if (clockInRemark.isEmpty()) cancel = true
            }
        }
        return cancel
    }

    /**
     * Sends the cancellation of this appointment; the reply arrives on
     * dataStateCheckInCancelAppointment.
     */
    fun AppointmentDetailsActivityCancel(reason: String, activity: AppointmentDetailsActivity) {
        val data = CheckINOUT(
            activityId, enquiryID, clockInTimeR, null, null, null, null, null, null, null,
            Utils.getCurrentDateTime(), true, null, null, null, null, reason
        )
        viewModel.cancelAppointment(activity, ClockInRequest(data,
            SharedPreferences.getInteger(activity, getString(R.string.sp_app), getString(R.string.sp_userid))))
    }

    /** Shows the appointment as the server now holds it. */
    private fun showUpdated(response: APIResponse) {
        response.appointmentList.firstOrNull()?.let {
            appointmentList = it
            loadData()
        }
    }

    private fun onClockInProcessCallback(dataState: BaseResponse<APIResponse>) {
        val clockOut = clockInTimeR.isNullOrEmpty().not()
        if (dataState is BaseResponse.Success && dataState.data.isSuccess) {
            AlertHandler.showAlertDialog(getString(if (clockOut) R.string.clocked_out_successfully else R.string.clocked_in_successfully), this) { }
            showUpdated(dataState.data)
        } else {
            AlertHandler.showAlertDialog(if (clockOut) "Clocked-Out failed, Try again!!" else "Clocked-In failed, Try again!!", this) { }
        }
    }

    private fun onCancelConfirmedCallback(dataState: BaseResponse<APIResponse>) {
        if (dataState is BaseResponse.Success) {
            AlertHandler.showAlertDialog(dataState.data.Message ?: "", this) { }
            if (dataState.data.isSuccess) showUpdated(dataState.data)
        } else {
            AlertHandler.showAlertDialog(getString(R.string.server_is_not_responding_please_try_again), this) { }
        }
    }

    /** The follow-up history of this enquiry, from the list request and after each comment. */
    private fun onClockInResultCallback(dataState: BaseResponse<APIResponse>) {
        Utils.hideProgress(this)
        if (dataState is BaseResponse.Success && dataState.data.isSuccess) {
            adapter = FollowupListAdapter(dataState.data.followUpList ?: emptyList())
            binding.recyclerview.layoutManager = LinearLayoutManager(this)
            binding.recyclerview.adapter = adapter
        } else if (dataState is BaseResponse.Error) {
            AlertHandler.showAlertDialog(getString(R.string.server_is_not_responding_please_try_again), this) { }
        }
    }

    /** A submitted comment: the server's answer, and the box is cleared once it is stored. */
    private fun onFaceRegisterDismissedCallback(dataState: BaseResponse<APIResponse>) {
        if (dataState is BaseResponse.Success && comments.isNotEmpty()) {
            AlertHandler.showAlertDialog(dataState.data.Message ?: "", this) { }
            if (dataState.data.isSuccess) {
                comments = ""
                binding.comment.setText("")
            }
        }
    }

    /** Fills the follow-up type spinner; the chosen type goes into selectType. */
    private fun onRegisterResultCallback(dataState: BaseResponse<APIResponse>) {
        if (dataState !is BaseResponse.Success) return
        val types = dataState.data.followupType
        binding.type.adapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, types.map { it.typeName })
        selectType = types.firstOrNull()?.typeID ?: 0
        binding.type.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                selectType = types[position].typeID
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

}
