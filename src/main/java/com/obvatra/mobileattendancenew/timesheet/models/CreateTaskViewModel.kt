/*
 * Holds UI state for a create-task timesheet screen: LiveData flags that tell the view to open
 * date and time pickers, a time string, and three parallel spinner lists of project names, codes
 * and active flags. The view calls the onDisplay methods to raise a picker flag and observes the
 * matching getters. getProjectList seeds the lists with a placeholder, asks Post.TimeSheet for
 * projects and lets onProjectListResult append the results and publish all three lists. The check
 * methods compare HH:mm strings with each other or with the current clock.
 */
package com.obvatra.mobileattendancenew.timesheet.models

import android.annotation.SuppressLint
import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.obvatra.mobileattendancenew.common.Post
import com.obvatra.mobileattendancenew.models.timeSheet.ProjectNameResponse

import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class CreateTaskViewModel :ViewModel() {
    @SuppressLint("SimpleDateFormat")

    var expiryDate = MutableLiveData<String>()
    var timePickerDialogData = MutableLiveData<Boolean>()
    var timePickerDialogDataEnd = MutableLiveData<Boolean>()
    private val spinnerList = MutableLiveData<ArrayList<String>>()
    private val spinnerListCode = MutableLiveData<ArrayList<String>>()
    private val spinnerListActive = MutableLiveData<ArrayList<String>>()
    var timeData = MutableLiveData<String>()
    var datePickerDialogData = MutableLiveData<Boolean>()


    // True when endTime (HH:mm) is later than startTime (HH:mm).
    fun checkEndTime(startTime:String,endTime:String):Boolean{
        val st1 = startTime
        // Splitting "09:30" gives hour "09" and minute "30"; input with fewer than two parts
        // leaves both empty, and the toInt calls below then throw NumberFormatException.
        val startTime = st1.split(":").dropLastWhile { it.isEmpty() }.toTypedArray()
        val startHour: String
        val startMinute: String
        if (startTime.size >= 2) {
            startHour = startTime[0]
            startMinute = startTime[1]
        } else {
            startHour = ""
            startMinute = ""
        }

        val st2 = endTime
        val startTime2 = st2.split(":").dropLastWhile { it.isEmpty() }.toTypedArray()
        val endHour: String
        val endMinute: String
        if (startTime2.size >= 2) {
            endHour = startTime2[0]
            endMinute = startTime2[1]
        } else {
            endHour = ""
            endMinute = ""
        }
        var endHourTemp = endHour.toInt()
        var startHourTemp = startHour.toInt()
        var endMinuteTemp = endMinute.toInt()
        var startMinuteTemp = startMinute.toInt()

        // Equal hours fall back to the minutes: start 09:30 with end 09:45 gives true, end 09:30
        // or 08:50 gives false, and end 10:00 gives true through the else branch.
        return if (endHourTemp <= startHourTemp) {
            return endHourTemp == startHourTemp && endMinuteTemp > startMinuteTemp
        } else{
            true
        }
    }

    /**
     * Returns true when the current time is at or after startTime on today's date, and false when
     * either value fails to parse.
     */
    fun checkSelectedStartTime(startTime: String): Boolean {
        val c = Calendar.getInstance().time
        val cal = Calendar.getInstance()
        cal.time = c
        val dfmm: DateFormat = SimpleDateFormat("hh:mm")
        val mm = dfmm.format(cal.time)

        val dfmmHH: DateFormat = SimpleDateFormat("dd-MM-yyyy HH:mm")
        val mm1 = dfmmHH.format(cal.time)

        val dfmmdd: DateFormat = SimpleDateFormat("dd-MM-yyyy")
        val mm2 = dfmmdd.format(cal.time)

        try {
            // Reparsing the formatted current time drops the seconds, so a startTime equal to the
            // current minute still counts as reached.
            val first = dfmmHH.parse(mm1)
            // Today's date is joined to startTime so both values parse with the same pattern; with
            // the clock at 10:30, a startTime of "10:15" gives true and "10:45" gives false.
            val secondString = "$mm2 $startTime"
            val second = dfmmHH.parse(secondString)
            return if (first != null && second != null) {
                first >= (second)
            } else {
                false
            }
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return false
    }

    // Only checks that the given time and the current time parse as numbers.
    fun checkStartTime(startTime: String, dateString: String?): Boolean {
        var startHour = ""
        var startMinute = ""
        val st1 = startTime
        val startTime = st1.split(":").dropLastWhile { it.isEmpty() }.toTypedArray()
        if (startTime.size < 3 && startTime.size >= 1) {
            startHour = startTime[0]
            startMinute = startTime[1]
        }
        // The current clock is read in 24-hour HH:mm form and split the same way as startTime.
        val dfHHmm: DateFormat = SimpleDateFormat("HH:mm")
        val date = Date()
        val mm = dfHHmm.format(date)
        val st2 = mm
        val startTime2 = st2.split(":").dropLastWhile { it.isEmpty() }.toTypedArray()
        var endHour = ""
        var endMinute = ""


        if (startTime2.size >= 1 && startTime2.size < 3) {
            endHour = startTime2[0]
            endMinute = startTime2[1]

        }

        var startHourTemp = startHour.toInt()
        var endHourTemp = endHour.toInt()
        var startMinuteTemp = startMinute.toInt()
        var endMinuteTemp = endMinute.toInt()

        val dfmmdd = SimpleDateFormat("yyyy-MM-dd")
        val todays = dfmmdd.format(date)
        return true
    }

    /**
     * The three lists are built fresh on every call and handed to the callback, so repeated calls
     * do not pile up entries from earlier requests.
     */
    fun getProjectList(context: Context?) {
        var spinnerList=arrayListOf<String>()
        var spinnerListCode=arrayListOf<String>()
        var spinnerListActive=arrayListOf<String>()
        // Index 0 of all three lists is a placeholder, so index i in each list refers to the same
        // project and real projects start at index 1.
        spinnerList.add("--Select Project--")
        spinnerListCode.add("0")
        spinnerListActive.add("Active")

        (Post.TimeSheet { success, code, message, response ->
            onProjectListResult(spinnerList, spinnerListCode, spinnerListActive, this, success, code, message, response)
        }).getSelectedProject(context)
    }

    /**
     * Exposed as read-only LiveData; only onProjectListResult sets its value.
     */
    fun getSpinnerData(): LiveData<ArrayList<String>> {
        return spinnerList
    }

    fun getSpinnerDataActive(): LiveData<ArrayList<String>> {
        return spinnerListActive
    }


    fun getSpinnerDataCode(): LiveData<ArrayList<String>> {
        return spinnerListCode
    }

    fun getTimePickerDialogDataStart(): LiveData<Boolean> {
        return timePickerDialogData
    }

    /**
     * Sets the flag to true on each call; nothing in this class resets it to false.
     */
    fun onDisplayTimePickerDialogClickStart() {
        timePickerDialogData.value = true

    }

    fun onDisplayTimePickerDialogClickEnd() {
        timePickerDialogDataEnd.value = true

    }

    fun onDisplayDatePickerDialogClick() {
        datePickerDialogData.value = true

    }

    fun getDatePickerDialogLiveData(): LiveData<Boolean> {
        return datePickerDialogData
    }

    fun getTimePickerDialogEndLiveData(): LiveData<Boolean> {
        return timePickerDialogDataEnd
    }

    companion object{
        /**
         * Every branch publishes all three lists, so observers receive at least the placeholder
         * even when the request fails, returns no body or returns no project data.
         */
        private fun onProjectListResult(
            spinnerList: ArrayList<String>,
            spinnerListCode: ArrayList<String>,
            spinnerListActive: ArrayList<String>,
            viewModel: CreateTaskViewModel,
            success: Boolean,
            code: Int,
            message: String?,
            projectName: ProjectNameResponse?
        ) {

            var spinnerList1 = spinnerList
            // Only a successful call with code 200 appends projects. In each branch the active and
            // code lists are published before the names, so an observer reacting to the names
            // finds the other two already updated.
            if (success && code == 200) {

                projectName?.let {
                    if (it.strData != null) {
                        // Each project adds one entry to every list in the same pass, keeping
                        // name, code and active flag aligned by index; with two projects, each
                        // list ends with three entries.
                        for (i in it.strData!!.indices) {
                            spinnerList1.add(
                                it.strData!![i].projectNameC!!
                            )
                            spinnerListCode.add (
                                it.strData!![i].projectCodeC!!
                            )
                            spinnerListActive.add (it.strData!![i].active!!)
                        }
                        (viewModel.spinnerListActive).value = spinnerListActive
                        (viewModel.spinnerListCode).value = spinnerListCode
                        (viewModel.spinnerList).value = spinnerList


                    } else {
                        (viewModel.spinnerListActive).value = spinnerListActive
                        (viewModel.spinnerListCode).value = spinnerListCode
                        (viewModel.spinnerList).value = spinnerList

                    }
                }?: run {
                    (viewModel.spinnerListActive).value = spinnerListActive
                    (viewModel.spinnerListCode).value = spinnerListCode
                    (viewModel.spinnerList).value = spinnerList

                }
            }
            else{
                (viewModel.spinnerListActive).value = spinnerListActive
                (viewModel.spinnerListCode).value = spinnerListCode
                (viewModel.spinnerList).value = spinnerList

            }
        }

    }

}
