/*
 * Keeps the state for a timesheet summary screen: it asks Post.TimeSheet for the saved entries of
 * a date and for deletions, and exposes the results through LiveData. Callers observe
 * calendarDataList, errorMessage, totalHours and deleteStatus, then call loadCalendar or
 * deleteItem. Each request shows a progress dialog before the call, and its callback hides it
 * before publishing results. The month helpers turn a zero-based month index into a two-digit
 * number or a localized name, and validateDateToday checks a yyyy-MM-dd string against today.
 */
package com.obvatra.mobileattendancenew.timesheet.models

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.obvatra.mobileattendancenew.R
import com.obvatra.mobileattendancenew.common.Post
import com.obvatra.mobileattendancenew.common.Utility
import com.obvatra.mobileattendancenew.interfaces.OnFetchCompletedGetSaveListListiner
import com.obvatra.mobileattendancenew.models.timeSheet.DataItem
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

class TimeSheetSummaryViewModel :ViewModel() {

    //STORE COURSE DETAILS
    internal val calendarCourseList = MutableLiveData<ArrayList<DataItem>>()

    //STORE SPINNER DETAILS
    private val spinnerList = MutableLiveData<ArrayList<String>>()

    //STORE SPINNER CODE DETAILS
    private val spinnerListCode = MutableLiveData<ArrayList<String>>()

    //STORE ERROR DETAILS
    internal val errorMsg = MutableLiveData<String>()

    /**
     * Set with postValue, which may be called from any thread and is delivered later on the main
     * thread; the Boolean is true only for a successful 200 reply.
     */
    private val _deleteStatus = MutableLiveData<Pair<Boolean, String>>()
    val deleteStatus: LiveData<Pair<Boolean, String>> = _deleteStatus

    private val _totalHours = MutableLiveData<String>()

    val totalHours: LiveData<String> = _totalHours

    /**
     * Both branches hide the dialog first, and fall back to fixed English text when the server
     * message is null.
     */
    fun deleteItem(context: Context,courseId:Int,date:String) {
        Utility.showProgressDialog(context,false)
        Post.TimeSheet { success: Boolean, statusCode: Int, message: String? ->
            if (success && statusCode == 200) {
                Utility.hideProgressDialog(context)
                _deleteStatus.postValue(Pair(true, message ?: "Delete successful"))
            } else {
                Utility.hideProgressDialog(context)
                _deleteStatus.postValue(Pair(false, message ?: "Delete failed"))
            }
        }.deleteList(context,courseId,date)
    }

    /**
     * The dialog is shown only for an explicit false; null or true skips showing it, though the
     * callback still hides it.
     */
    fun loadCalendar(
        context: Context,
        fromDate: String?,
        progressDialog: Boolean?
    ) {
        // Show progress dialog only when the flag is false
        if (progressDialog == false) {
            Utility.showProgressDialog(context, true)
        }
        // A fresh list per call, so each response replaces what observers saw before instead of
        // adding to it.
        val dataList = ArrayList<DataItem>()

        //Calling the Post class function for getting the details
        Post.TimeSheet(
            object : OnFetchCompletedGetSaveListListiner{
                override fun onCompleted(
                    success: Boolean,
                    statusCode: Int,
                    message: String,
                    data: List<DataItem>?,
                    totalHours: String
                ) {
                    Utility.hideProgressDialog(context)
                    // Any failure or non-200 status publishes an empty list, the error text and
                    // blank total hours.
                    if(success&&statusCode==200){
                        // A successful reply with null or empty data still publishes an empty
                        // list, so observers clear old rows, together with the error text.
                        if (data != null) {
                            if (data.isNotEmpty()) {
                                dataList.addAll(data)
                                calendarCourseList.value = dataList
                            } else {
                                errorMsg.value = ("No data found on this date")
                                calendarCourseList.value = dataList
                            }
                        } else {
                            errorMsg.value = ("No data found on this date")
                            calendarCourseList.value = dataList
                        }

                        // Taken from the response even when it carried no items.
                        _totalHours.value = totalHours
                    }else{
                        errorMsg.value = "No data found on this date"
                        calendarCourseList.value =dataList
                        _totalHours.value = ""
                    }
                }

            }).getSaveDetailsList(context,fromDate)
    }

    //GET DETAILS IN CALENDAR SCREEN
    val calendarDataList: LiveData<ArrayList<DataItem>>
        get() = calendarCourseList

    //GET ERROR MESSAGE
    val errorMessage: LiveData<String>
        get() = errorMsg

    /**
     * Adds one to the zero-based index and pads to two digits: 0 gives "01", 11 gives "12".
     */
    fun getMonthNumonCalendarClick(monthOfYear: Int): String {
        val monthNumber = String.format("%02d", monthOfYear + 1)
        return monthNumber
    }

    //GET MONTH IN CALENDAR CLICK SCREEN
    fun getMonthonCalendarClick(context: Context, monthOfYear: Int): String {
        // Any index outside 0..11 matches no branch and returns this empty string.
        var month = ""
        when (monthOfYear) {
            0 -> month = context.getString(R.string.january)
            1 -> month = context.getString(R.string.february)
            2 -> month = context.getString(R.string.march)
            3 -> month = context.getString(R.string.april)
            4 -> month = context.getString(R.string.may)
            5 -> month = context.getString(R.string.june)
            6 -> month = context.getString(R.string.july)
            7 -> month = context.getString(R.string.august)
            8 -> month = context.getString(R.string.september)
            9 -> month = context.getString(R.string.october)
            10 -> month = context.getString(R.string.november)
            11 -> month = context.getString(R.string.december)
        }
        return month
    }

    //GET DETAILS OF SPINNER
    fun getSpinnerData(): LiveData<ArrayList<String>> {
        return spinnerList
    }

    //GET DETAILS OF SPINNER CODE
    fun getSpinnerDataCode(): LiveData<ArrayList<String>> {
        return spinnerListCode
    }

    //VALIDATE THE DATE IS TODAY OR FUTURE DATE
    fun validateDateToday(date : String?): Boolean {

        // Today is formatted and parsed back, so its time of day is dropped and both sides compare
        // at midnight.
        val firstDate = Date()
        val formatter = SimpleDateFormat("yyyy-MM-dd")
        val currentDate = formatter.format(firstDate)

        // Stays false when the string cannot be parsed, since the exception is only printed.
        var status=false
        try {
            val strDate = formatter.parse(currentDate)
            val endDate = date?.let { formatter.parse(it) }

            // True when the given date is today or later
            if (strDate != null && endDate != null && endDate.compareTo(strDate) >= 0) {
                status= true
            }
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return status
    }
}
