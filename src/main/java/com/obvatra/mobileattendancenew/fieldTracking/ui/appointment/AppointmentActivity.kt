/*
 * Shows a user's appointments for a chosen day and their follow-up list on one screen, with two
 * segment tabs to switch between them, and drives clock-in and clock-out against an appointment.
 * Data flows from AppointmentViewModel LiveData into observers registered in subscribeObservers,
 * which build a new RecyclerView adapter on every response. Tapping an appointment runs location,
 * geofence, time-window and face-registration checks, then opens the face camera. Its result comes
 * back through onActivityResult into callClockIn, which sends the request. Fields such as
 * clockIntime, activityId, earlyClockIn and the current coordinates are written by the tap, the
 * checks and the observers, and callClockIn reads them later, so that order of calls matters.
 */
package com.obvatra.mobileattendancenew.fieldTracking.ui.appointment

import android.app.DatePickerDialog
import android.content.Intent
import android.icu.util.Calendar
import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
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
import com.obvatra.mobileattendancenew.databinding.ActivityAppointmentBinding
import com.obvatra.mobileattendancenew.fieldTracking.ui.detailsPage.CheckINOUT
import com.obvatra.mobileattendancenew.fieldTracking.ui.detailsPage.ClockInRequest
import com.obvatra.mobileattendancenew.fragment.attendance.Attendance
import com.obvatra.mobileattendancenew.repository.BaseResponse
import com.obvatra.mobileattendancenew.repository.CommonRepository
import com.obvatra.mobileattendancenew.repository.LocationHelper
import com.obvatra.mobileattendancenew.repository.Utils

import java.text.SimpleDateFormat
import java.time.LocalTime
import java.time.format.DateTimeFormatter

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

import unnamed.AppointmentListAdapter
import unnamed.AppointmentViewModel


@Suppress("DEPRECATION")
class AppointmentActivity : AppCompatActivity(), AppointmentListAdapter.OnItemClickListener {
    lateinit var viewModel: AppointmentViewModel
    private var search: Boolean = false
    private lateinit var binding: ActivityAppointmentBinding
    private var currentLatitude: Double? = null
    private var currentLongitude: Double? = null
    private var currentAddress: String = ""
    private var calendar: Calendar? = null
    private var earlyClockIn: Boolean = false
    private var swipeTab: Boolean = false
    /**
     * Both counters are passed as extras to the face camera screen in callNavigation.
     */
    private var faceFailedCount: Int = 0
    private var faceNotMatch: Int = 0
    private var clockInLatitude: Double? = null
    private var clockInLongitude: Double? = null
    /**
     * Set from the tapped appointment in onItemClick and sent in the request that callClockIn
     * builds.
     */
    private var activityId: Int? = null
    private var enquiryID: Int? = null
    private var earlyClockInRemark: String? = null
    private var afterClockInRemark: String? = null
    private var filterIconClicked: Boolean=false
    /**
     * Direction toggle for onFilterClick: true means the last sort was descending, so the next
     * click sorts ascending.
     */
    var decsendingdone=false
    private var filteredData: FollowUpResponse? = null
    var appointmentListAdapter:AppointmentListAdapter? = null
    var followupAdapter:FollowupAdapter? = null
    /**
     * Last non-empty follow-up list from the server; onFilterClick sorts this copy rather than
     * what the adapter currently shows.
     */
    var followupFilterList:List<Data>? = null
    /**
     * Becomes true the first time the follow-up tab is opened; onResume uses it to decide whether
     * to reload appointments.
     */
    private var  initalcall=false

    /**
     * Opens the face camera screen for a field-tracking clock-in, passing the current failure
     * counters, and waits for its result under Attendance.REQUEST_CODE_CLOCKIN_USER;
     * onActivityResult handles the reply. Passing 0, 0 to overridePendingTransition turns off the
     * transition animation.
     */
    private fun callNavigation(bundle: Bundle) {
        val intent = Intent(this, FaceRegisterActivityML::class.java).apply {
            putExtra("isFromClockin", 0)
            putExtra(
                "clockin Failed Count", faceFailedCount
            )
            putExtra("FailedCountValue", faceNotMatch)
            putExtra(
                "isFromFieldTracking", true
            )

        }
        startActivityForResult(
            intent, Attendance.REQUEST_CODE_CLOCKIN_USER
        )
        overridePendingTransition(0, 0)
    }


    private lateinit var locationHelper: LocationHelper
    private var locationRemark: String = ""
    private var clockInRemark = ""
    /**
     * Clock-in time of the tapped appointment, empty when it has not been clocked in yet;
     * callClockIn and the clock result observer use empty versus non-empty to tell a clock-in from
     * a clock-out.
     */
    private var clockIntime: String? = ""
    private var clockInAddress: String = ""
    /**
     * Both lists are rebuilt from each appointment list response, holding converted times and
     * company names.
     */
    private var timeList = mutableListOf<String>()
    private var companyList = mutableListOf<String>()


    /**
     * Forwards the picked date to the view model. DatePickerDialog gives a zero-based month (0 is
     * January), which is passed on unchanged, and the calendar change reaches updateDateInView
     * through calendarLiveData.
     */
    private val dateListener =
        DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth -> viewModel.updateDate(year, monthOfYear, dayOfMonth) }


    /**
     * Runs the pre-checks for one tap inside a lifecycle coroutine, asking for remarks through
     * popups, and opens the face camera unless a check or an empty remark cancels. An empty
     * clockInTime means this is a clock-in; a non-empty one means the user is clocking out, which
     * changes the geofence message and skips the time-window remark.
     */
    private fun clockInProcess(
        withInTime: Utils.TimeComparison,
        distance: String?,
        distanceMeter: Double,
        isGeoFencing: Boolean,
        jsonList: String,
        activityId: Int,
        clockInTime: String,
    ) {
        // Set by any check that should stop navigation; the finally block reads it, so it still
        // applies when a popup throws.
        var cancelMessage = false
        // Cleared for this tap; callClockIn reads these fields.
        locationRemark=""
        clockInRemark=""
        var defaultMessage = "you are $distance meters away from the Appointment Address.Do you still want to Clock-In?"
        val messageIn = this@AppointmentActivity.getString(R.string.you_are_attempting_to_clockin_before_the_appointment_time_do_you_want_to_proceed_with_remarks)
        val messageout = this@AppointmentActivity.getString(R.string.you_are_attempting_to_clockin_after_the_appointment_time_do_you_want_to_proceed_with_remarks)
        lifecycleScope.launch {
            try {
                coroutineScope {
                    if (!Utils.hasLocationPermission(this@AppointmentActivity)) {
                        Utils.requestLocationPermission(this@AppointmentActivity)
                        return@coroutineScope
                    }
                    if (!Utils.isLocationEnabled(this@AppointmentActivity)) {
                        val message =
                            this@AppointmentActivity.getString(R.string.your_location_has_disabled_please_enable_your_location)
                        AlertHandler.showAlertDialog(
                            message,
                            this@AppointmentActivity
                        ) { }
                        return@coroutineScope
                    }
                    // Geofence example: a distance of "152.3" with distanceMeter 100.0 parses to
                    // 152.3, which is greater than 100, so the user is asked for a location
                    // remark. A distance that fails to parse gives null, the comparison is not
                    // true, and no prompt appears.
                    if (isGeoFencing) {
                        // A null distance means no location reading, so the attempt is cancelled
                        // after the alert.
                        if (distance == null) {
                            cancelMessage = true
                            AlertHandler.showAlertDialog(
                                this@AppointmentActivity.getString(R.string.unable_to_fetch_the_location),
                                this@AppointmentActivity
                            ) { }
                        } else if (distance.toDoubleOrNull()?.let { it > distanceMeter } == true) {
                            if (clockInTime.isNotEmpty()) {
                                defaultMessage =
                                    "you are $distance meters away from the Appointment Address.Do you still want to Clock-Out?"
                            }
                            locationRemark = PopupUtil.showPopup(this@AppointmentActivity,defaultMessage)
                            // An empty remark from the popup is treated as the user backing out.
                            if(locationRemark.isEmpty()){
                                cancelMessage=true
                            }
                        }
                    }

                    // The time-window remark is asked only for a clock-in, and only if the
                    // geofence step did not already cancel. BEFORE_TIME also sets earlyClockIn,
                    // which callClockIn later uses to file the remark as early or late. Any other
                    // comparison result needs no remark.
                    when (withInTime) {
                        Utils.TimeComparison.BEFORE_TIME -> {
                            earlyClockIn = true
                            if (clockInTime.isEmpty() && !cancelMessage) {
                                clockInRemark =
                                    PopupUtil.showPopup(this@AppointmentActivity,messageIn)
                                if (clockInRemark.isEmpty()) {
                                    cancelMessage = true
                                }
                            }
                        }
                        Utils.TimeComparison.AFTER_TIME -> {
                            earlyClockIn = false
                            if (clockInTime.isEmpty()&&!cancelMessage) {
                                clockInRemark = PopupUtil.showPopup(this@AppointmentActivity,messageout)
                                if (clockInRemark.isEmpty()) {
                                    cancelMessage = true
                                }
                            }
                        }
                        else -> {
                        }
                    }
                }
            } catch (ex: Exception) {
                // Exceptions are logged to Firebase and not rethrown; the finally block still
                // decides on navigation.
                FBAnalytics.setFireBaseLog(
                    this@AppointmentActivity,
                    "clockInProcess : ${ex}",
                    "setAlarms",
                    "AppointmentFragment",
                    "No_Data",
                    ""
                )
            } finally {
                // Runs after the checks whether or not they threw, and opens the camera only when
                // nothing cancelled.
                if (!cancelMessage) {
                    val bundle = Bundle().apply {
                        putString("jsonList", jsonList)
                        putInt("activityId", activityId)
                        putString("locationRemark", locationRemark)
                        putString("clockInRemark", clockInRemark)
                        putBoolean("earlyClockIn", earlyClockIn)
                    }
                    callNavigation(bundle)
                }
            }
        }
    }

    /**
     * True when any character is a digit; used as a guard before extractNumber in the follow-up
     * sort.
     */
    fun containsNumber(input: String): Boolean {
        return input.any { it.isDigit() }
    }


    /**
     * Returns the first run of digits as an Int. For example, "Overdue by 12 days" gives 12 and "3
     * of 10" gives 3. It returns null when there are no digits or when the run is too large for
     * Int, such as "99999999999".
     */
    fun extractNumber(input: String): Int? {
        val numberRegex = "\\d+".toRegex()
        return numberRegex.find(input)?.value?.toIntOrNull()
    }
    /**
     * Requests the follow-up list for the stored user with zero and empty filter values; the
     * answer arrives in the dataCommentResponseIn observer.
     */
    private fun followupListApiCall() {
        val followupDetails = FollowupDetails(0, 0, "", "", "", 0
            ,
            SharedPreferences.getInteger(this, getString(R.string.sp_app), getString(R.string.sp_userid)))
        val followupRequest = FollowUpRequest(followupDetails)
        viewModel.getFollowupList(this, followupRequest)
    }

    /**
     * Shows the progress indicator and asks for appointments on time, a yyyy-MM-dd string from
     * updateDateInView; the dataStateCheckIn observer hides the indicator when the response
     * arrives.
     */
    private fun getAppointmentList(time: String) {
        Utils.showProgress(this)
        val appointmentRequest = AppointmentRequest(SharedPreferences.getInteger(this, getString(R.string.sp_app), getString(R.string.sp_userid)), time)
        viewModel.getAppointmentList(this,appointmentRequest)
        try {
            if (Utils.isDateEqual(time, Utils.getOutPutDate())) {
                timeList.size
            }
        }catch (ex: Exception) {
            FBAnalytics.setFireBaseLog(this, "setAlarms", "viewModelSCope", "AppointmentFragment", "No_Data", "")
        }
    }
    @RequiresApi(Build.VERSION_CODES.N)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAppointmentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The view model is constructed directly here, so each activity instance gets a new one
        // with fresh LiveData.
        viewModel = AppointmentViewModel(CommonRepository.getInstance(this))
        locationHelper = LocationHelper(this)


        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                return false
            }
            // Each keystroke filters the visible list at once; submit is left to the SearchView's
            // default handling.
            override fun onQueryTextChange(newText: String?): Boolean {
                performSearch(newText)
                return true
            }
        })

        binding.backArrow.setOnClickListener(this::onBackClick)
        binding.filter.setOnClickListener(this::onFilterClick)

        // Permission is only requested here; the tap handler checks it again before using
        // location.
        if (!Utils.hasLocationPermission(this)) {
            Utils.requestLocationPermission(this)
        }
        // Starts the location and address lookup; the results land in currentLatitude,
        // currentLongitude and currentAddress through the observers in subscribeObservers.
        viewModel.fetchUserAddress(locationHelper)
        calendar = Calendar.getInstance()
        locationHelper = LocationHelper(this)
        // Observing calendarLiveData delivers its current value once the activity is started,
        // which loads the first day's appointments; the same observe call is repeated elsewhere to
        // force a reload.
        viewModel.calendarLiveData.observe(this@AppointmentActivity){ updateDateInView(it!!) }
        binding.segOne.setOnClickListener(this::onAppointmentTabClick)
        binding.segTwo.setOnClickListener(this::onFollowupTabClick)
        binding.leftCalendar.setOnClickListener(this::onPreviousDayClick)
        binding.rightCalendar.setOnClickListener(this::onNextDayClick)
        binding.dateView.setOnClickListener(this::onDateViewClick)
        binding.swipeRefreshLayout.setOnRefreshListener(this::onSwipeRefresh)
        subscribeObservers()
    }
    private fun onBackClick(it: View?) {
       onBackPressed()
    }

    /**
     * Sorts the cached follow-ups by the number in overDueBy, alternating direction on each click,
     * and shows them in a new adapter. Entries without a number get Integer.MAX_VALUE, so they
     * sort last when ascending and first when descending. Example: overDueBy values "5 days",
     * "none" and "12 days" sort descending to none, 12, 5, and on the next click ascending to 5,
     * 12, none.
     */
    private fun onFilterClick(it: View?) {
        if (!filterIconClicked && followupFilterList != null) {
            val sortedList = if (decsendingdone) {
                followupFilterList!!.sortedBy {
                    // The direction flag is flipped inside the selector, so it changes only when
                    // the sort actually calls the selector to compare elements.
                    decsendingdone = false
                    if (containsNumber(it.overDueBy)) extractNumber(it.overDueBy) ?: Integer.MAX_VALUE
                    else
                        Integer.MAX_VALUE
                }

            } else {
                followupFilterList!!.sortedByDescending {
                    decsendingdone = true
                    if (containsNumber(it.overDueBy)) extractNumber(it.overDueBy) ?: Integer.MAX_VALUE
                    else
                        Integer.MAX_VALUE
                }

            }
            filteredData = FollowUpResponse(sortedList)
            binding.recyclerview.visibility = View.VISIBLE
            binding.norecord.visibility = View.GONE
            val layoutManager = LinearLayoutManager(this)
            binding.recyclerview.layoutManager = layoutManager

            followupAdapter = FollowupAdapter(filteredData?.data!!, this)
            binding.recyclerview.adapter = followupAdapter
        }
    }

    /**
     * Switches to the appointment tab: hides the filter icon, routes search to the appointment
     * adapter, and re-observes the calendar to reload the selected day.
     */
    private fun onAppointmentTabClick(it: View?) {
        swipeTab=false
        binding.filter.visibility=View.GONE

        search=false

        binding.calendarLayout.visibility = View.VISIBLE
        binding.segOne.setBackgroundResource(R.drawable.login_button_background)
        binding.segOne.setTextColor(resources.getColor(R.color.white))
        binding.segTwo.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
        binding.segTwo.setTextColor(resources.getColor(R.color.black))
        viewModel.calendarLiveData.observe(this@AppointmentActivity){ updateDateInView(it!!) }
    }
    /**
     * Switches to the follow-up tab: hides the list until the follow-up response arrives, routes
     * search to the follow-up adapter, and fetches the list.
     */
    private fun onFollowupTabClick(it: View?) {
        initalcall=true
        swipeTab=true
        binding.filter.visibility=View.VISIBLE
        binding.recyclerview.visibility=View.GONE


        search=true

        binding.calendarLayout.visibility = View.GONE
        binding.segTwo.setBackgroundResource(R.drawable.login_button_background)
        binding.segTwo.setTextColor(resources.getColor(R.color.white))
        binding.segOne.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
        binding.segOne.setTextColor(resources.getColor(R.color.black))
        followupListApiCall()
    }
    /**
     * Day steps go through the view model, whose calendar change reloads the list via
     * updateDateInView.
     */
    private fun onPreviousDayClick(it: View?) {viewModel.adjustDate(-1)}
    private fun onNextDayClick(it: View?) {viewModel.adjustDate(1)}
    private fun onDateViewClick(it: View?) {Utils.showDatePicker(this, dateListener)}
    /**
     * Clears the query without submitting it, reloads whichever tab is active, and stops the
     * spinner at once instead of waiting for the response.
     */
    private fun onSwipeRefresh() {
        binding.searchView.setQuery("", false)
        if (swipeTab) {
            followupListApiCall()
        } else {
          viewModel.calendarLiveData.observe(this@AppointmentActivity){ updateDateInView(it!!) }
        }
        binding.swipeRefreshLayout.isRefreshing = false
    }
    /**
     * Shows the date as dd/MM/yyyy and requests appointments for the same date as yyyy-MM-dd; both
     * API-level branches do the same thing.
     */
    fun updateDateInView(calendar: java.util.Calendar) {
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        val sd1 = SimpleDateFormat("dd/MM/yyyy")

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            binding.dateView.setText(sd1.format(calendar.time))
            val formattedDate = sdf.format(calendar.time)
            getAppointmentList(formattedDate)
        } else {
            binding.dateView.text = sd1.format(calendar.time)
            val formattedDate = sdf.format(calendar.time)
            getAppointmentList(formattedDate)
        }
    }

    /**
     * The search flag picks the tab: on the follow-up tab the follow-up adapter is filtered, and
     * the appointment adapter is filtered in either case if one exists. The progress indicator is
     * shown and hidden again within the same call.
     */
    private fun performSearch(query: String?) {
        Utils.showProgress(this)
        if(search){
            Utils.hideProgress(this)
            followupAdapter?.filter?.filter(query)
        }else{
            Utils.hideProgress(this)
        }
        appointmentListAdapter?.filter?.filter(query)
    }




    /**
     * Gathers the tapped appointment's location, geofence radius, clock-in state and time window,
     * then either sends the user to face registration or starts clockInProcess. The geofence radius
     * is asserted non-null; missing appointment coordinates give an empty distance, as on the
     * details screen, and otherwise a missing current location makes lat!! throw. Such exceptions,
     * like any from parsing or time conversion, end in the Firebase log and an alert to the user.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    override fun onItemClick(appointmentList: DataDTO, position: Int) {
        if (Utils.hasLocationPermission(this)) {
            if (Utils.isLocationEnabled(this)) {
                val userLat: Double? = appointmentList.appointmentLatitude?.toDoubleOrNull()
                val userLng: Double? = appointmentList.appointmentLongtitude?.toDoubleOrNull()
                val distanceMeter: Double = appointmentList.geoFencingMeter!!.toDouble()
                val isGeoFencing: Boolean? = appointmentList.isGeoFencing
                val lat = currentLatitude
                val lon = currentLongitude
                activityId = appointmentList.activityID
                enquiryID = appointmentList.enquiryID
                clockInAddress = appointmentList.clockInLocation.toString()
                // Stored clock-in coordinates fall back to 0.0 when absent or not numeric; only a
                // clock-out request uses them.
                clockInLatitude = appointmentList.clockInLatitude?.toDoubleOrNull()?: 0.0
                clockInLongitude = appointmentList.clockInLongitude?.toDoubleOrNull()?: 0.0
                clockIntime= appointmentList.clockInTime?:""

                try {
                    val distance: Float? = if (userLat != null && userLng != null) Utils.calculateDistance(userLat, userLng, lat!!, lon!!) else null
                    val gson = Gson()
                    // The whole appointment is serialized to JSON so it can travel in the
                    // navigation bundle.
                    val jsonList = gson.toJson(appointmentList)
                    val clockInTime = appointmentList.activityDate?.let { Utils.convertTimeFormat(it) }

                    // The allowed window is the appointment time moved back and forward by
                    // thresholdTimeInMin, or by 0 when it is missing. The current time is
                    // formatted as hh:mm a, for example "02:30 PM", before
                    // Utils.isCurrentTimeWithinRange compares it with the bounds.
                    val thresholdMinutes = appointmentList.thresholdTimeInMin?:0
                    val subtractedTime = Utils.subtractTenMinutes(clockInTime!!, thresholdMinutes)
                    val addedTime = Utils.addTenMinutes(clockInTime, thresholdMinutes)
                    val currentTime = LocalTime.now().format(DateTimeFormatter.ofPattern("hh:mm a"))
                    val clockInTimeComparison = Utils.isCurrentTimeWithinRange(subtractedTime, addedTime, currentTime)

                    val attendanceId =
                        SharedPreferences.getString(this, getString(R.string.sp_app), getString(
                                            R.string.sp_attendanceuserid))

                    // Without a registered face the clock flow does not start; a stored attendance
                    // id decides whether to offer registration or show the card message.
                    if (!FaceHandler(this).checkFaceRegistered()) {
                        if (!attendanceId.isNullOrEmpty()) {
                            AlertHandler.showAlertDialog("Please register your photo", this) {
                                val intent = Intent(this@AppointmentActivity, FaceRegisterActivityML::class.java).apply {
                                    putExtra("isFromFieldTracking", true)
                                    putExtra("isFromClockin", 2)
                                }
                                startActivityForResult(intent, Attendance.REQUEST_CODE_REGISTER_USER)
                                // Marks that the next activity result comes from registration, so
                                // onActivityResult skips the clock request once.
                                faceRegistered = true
                            }
                        } else {
                            AlertHandler.showAlertDialog(
                                    getString(R.string.text_cardemptymessage),
                                    this)
                        }
                    } else {
                        // isGeoFencing and clockIntime are asserted non-null here.
                        clockInProcess(clockInTimeComparison, distance?.toString() ?: "",distanceMeter, isGeoFencing!!, jsonList, activityId!!,clockIntime!!)
                    }


                }catch (ex: Exception) {
                    FBAnalytics.setFireBaseLog(this, "onItemClick  Fetch : ",
                        "viewModelSCope", "AppointmentFragment", "No_Data", "")
                    AlertHandler.showAlertDialog("Unable to process this appointment, Try again!!", this) { }
                }
            } else {
                AlertHandler.showAlertDialog(
                        getString(R.string.your_location_has_disabled_please_enable_your_location),
                        this) { }
            }
        } else {
            Utils.requestLocationPermission(this)
        }

    }

    /**
     * Builds and sends the clock request after face capture. An empty clockIntime produces a
     * clock-in record with the current time, coordinates and address. Otherwise it produces a
     * clock-out record that carries the stored clock-in time and location plus the current ones,
     * with the location remark in a different CheckINOUT slot. earlyClockIn, set in
     * clockInProcess, decides whether the remark goes to the early or the late field.
     */
    fun callClockIn() {
        if (earlyClockIn) { earlyClockInRemark = clockInRemark; afterClockInRemark = null }
        else { afterClockInRemark = clockInRemark; earlyClockInRemark = null }
        val clockInView = if (clockIntime.isNullOrEmpty()) {
            CheckINOUT(activityId,enquiryID,Utils.getCurrentDateTime(),null,currentLatitude,currentAddress,currentLongitude,null,null,null,null,false,
                earlyClockInRemark,afterClockInRemark,locationRemark,"","")
        }
        else {
            CheckINOUT(activityId,enquiryID,clockIntime,Utils.getCurrentDateTime(),clockInLatitude,clockInAddress,clockInLongitude,currentLatitude,
                currentAddress,currentLongitude,null,false,earlyClockInRemark,afterClockInRemark,"",locationRemark,"")
        }

        // No request is sent until the location observers have delivered both coordinates.
        if(currentLatitude != null && currentLongitude != null) {
            val request = ClockInRequest(clockInView,
                SharedPreferences.getInteger(this, getString(R.string.sp_app),getString(R.string.sp_userid)))
            viewModel.setClockInOut(this, request)
        }
        else{
            AlertHandler.showAlertDialog(getString(R.string.unable_to_clock_out_please_try_again_later),this) { }
        }
    }

    /**
     * Set when registration is launched, so that the following result is not treated as a
     * completed clock capture.
     */
    private var faceRegistered=false
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(data != null){
            if(!faceRegistered) {
              if (data.getBooleanExtra("Clockin Result", false)) callClockIn()
            }else{
                faceRegistered=false
            }
        }else{
            faceRegistered=false
        }
    }


    /**
     * Wires the view model's LiveData to this screen. The location streams feed the coordinate and
     * address fields, and three response streams update the list or show the clock-in and
     * clock-out outcomes.
     */
    private fun subscribeObservers() {
        viewModel.latitudeLiveData.observe(this@AppointmentActivity){currentLatitude = it}
        viewModel.longitudeLiveData.observe(this@AppointmentActivity){ currentLongitude = it }
        // The address is asserted non-null.
        viewModel.addressLiveData.observe(this@AppointmentActivity){currentAddress = it!!}
        viewModel.dataStateCheckInClockIn.observe(this@AppointmentActivity) { dataState ->
            when (dataState) {
                is BaseResponse.Success -> {
                    // clockIntime still holds the tapped appointment's state from before the
                    // request, so empty means the request was a clock-in.
                    if(clockIntime.isNullOrEmpty() || clockIntime?.length == 0) {
                        AlertHandler.showAlertDialog(
                            getString(R.string.clocked_in_successfully),
                            this
                        ) { }
                    }else {
                        AlertHandler.showAlertDialog(
                            getString(R.string.clocked_out_successfully),
                            this
                        ) { }
                    }
                    // Re-observing the calendar reloads the current day, so the list shows the new
                    // clock state.
                    viewModel.calendarLiveData.observe(this@AppointmentActivity) { updateDateInView(it!!) }
                }

                is BaseResponse.Error -> {
                    if(clockIntime.isNullOrEmpty() || clockIntime?.length == 0) {
                        AlertHandler.showAlertDialog("Clocked-In failed, Try again!!",this) { }

                    }else {
                        AlertHandler.showAlertDialog("Clocked-Out failed, Try again!!",this) { }
                    }
                }

                else -> {

                    AlertHandler.showAlertDialog(
                        getString(R.string.server_is_not_responding_please_try_again),
                        this) { }
                }
            }
        }

        // Appointment list responses: each success with entries rebuilds timeList, companyList and
        // a fresh adapter, while a failed flag or an empty list shows the no-record view.
        viewModel.dataStateCheckIn.observe(this@AppointmentActivity) { dataState ->
            when (dataState) {
                is BaseResponse.Success -> {
                    Utils.hideProgress(this)
                    val response = dataState.data
                    if (response.isSuccess && response.appointmentList.isNotEmpty()) {

                        timeList.clear()
                        companyList.clear()
                        // adding appointment time to timeList
                        for (appointmentTime in response.appointmentList) {
                            appointmentTime.activityDate?.let {
                                val convertedTime = Utils.convertTime(it)
                                if (convertedTime != null) {
                                    timeList.add(convertedTime)
                                }
                            }
                        }

                        // adding compony name to companyList
                        for (companyName in response.appointmentList) {
                            companyName.companyName?.let {
                                companyList.add(it) }
                        }

                        binding.recyclerview.visibility = View.VISIBLE
                        binding.norecord.visibility = View.GONE
                        val layoutManager = LinearLayoutManager(this)
                        binding.recyclerview.layoutManager = layoutManager
                        appointmentListAdapter = AppointmentListAdapter(response.appointmentList, this) { }
                        binding.recyclerview.adapter = appointmentListAdapter
                    } else {
                        FBAnalytics.setFireBaseLog(this, "getAppointmentList", "viewModelSCope", "AppointmentFragment", "No_Data", "")
                        binding.recyclerview.visibility = View.GONE
                        binding.norecord.visibility = View.VISIBLE
                    }
                }

                is BaseResponse.Error -> {
                    Utils.hideProgress(this)
                    binding.recyclerview.visibility = View.GONE
                    binding.norecord.visibility = View.VISIBLE
                    AlertHandler.showAlertDialog(
                        getString(R.string.server_is_not_responding_please_try_again),
                        this) { }
                }

                else -> {
                    AlertHandler.showAlertDialog(
                        getString(R.string.server_is_not_responding_please_try_again),
                        this) { }
                }
            }
        }


        // Follow-up responses: a non-empty list is cached in followupFilterList for the filter and
        // shown in a new adapter; followUpList is asserted non-null on success.
        viewModel.dataCommentResponseIn.observe(this@AppointmentActivity) { dataState ->
            when (dataState) {
                is BaseResponse.Success -> {
                    Utils.hideProgress(this)
                    if (dataState.data.isSuccess && dataState.data.followUpList!!.isNotEmpty()) {
                        followupFilterList= dataState.data.followUpList
                        binding.recyclerview.visibility = View.VISIBLE
                        binding.norecord.visibility = View.GONE
                        val layoutManager = LinearLayoutManager(this)
                        binding.recyclerview.layoutManager = layoutManager
                        followupAdapter = FollowupAdapter(dataState.data.followUpList!!, this)
                        binding.recyclerview.adapter = followupAdapter
                    } else {
                        binding.recyclerview.visibility = View.GONE
                        binding.norecord.visibility = View.VISIBLE

                    }
                }
                is BaseResponse.Error -> {
                    Utils.hideProgress(this)
                    binding.recyclerview.visibility = View.GONE
                    binding.norecord.visibility = View.VISIBLE
                    AlertHandler.showAlertDialog(
                        getString(R.string.server_is_not_responding_please_try_again),
                        this) { }
                }

                else -> {
                    AlertHandler.showAlertDialog(
                        getString(R.string.server_is_not_responding_please_try_again),
                        this) { }
                }
            }
        }
    }

    /**
     * Returning to the screen reloads the follow-ups on that tab. On the appointment tab it
     * reloads only after the follow-up tab has been opened at least once; before that, the
     * observer registered in onCreate delivers the first load.
     */
    override fun onResume() {
        super.onResume()
        if (swipeTab) {
            followupListApiCall()
        }else{
            if(initalcall){
                viewModel.calendarLiveData.observe(this@AppointmentActivity){ updateDateInView(it!!) }
            }
        }
    }
}
