/*
 * Helpers of the field-tracking screens: location permission and services, the time and date
 * formats of the appointment data (server times are yyyy-MM-dd'T'HH:mm:ss, shown as hh:mm a), the
 * clock-in time window, distances, the progress dialog, and the phone actions.
 */
package com.obvatra.mobileattendancenew.repository

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.view.inputmethod.InputMethodManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import com.obvatra.mobileattendancenew.common.Utility
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object Utils {
    enum class TimeComparison { BEFORE_TIME, WITHIN_TIME, AFTER_TIME }

    private const val SERVER = "yyyy-MM-dd'T'HH:mm:ss"
    private const val TIME = "hh:mm a"

    private fun format(pattern: String, date: Date) = SimpleDateFormat(pattern, Locale.ENGLISH).format(date)
    private fun parse(pattern: String, text: String) = SimpleDateFormat(pattern, Locale.ENGLISH).parse(text)!!

    fun hasLocationPermission(context: Context) =
        ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED

    fun requestLocationPermission(activity: Activity) = ActivityCompat.requestPermissions(activity,
        arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION), 1001)

    fun isLocationEnabled(context: Context) =
        LocationManagerCompat.isLocationEnabled(context.getSystemService(Context.LOCATION_SERVICE) as LocationManager)

    /** Where "now" lies against the window [from, to]; all three are hh:mm a. */
    fun isCurrentTimeWithinRange(from: String, to: String, now: String): TimeComparison {
        val current = parse(TIME, now)
        return when {
            current.before(parse(TIME, from)) -> TimeComparison.BEFORE_TIME
            current.after(parse(TIME, to)) -> TimeComparison.AFTER_TIME
            else -> TimeComparison.WITHIN_TIME
        }
    }

    /** Server date-time to hh:mm a, e.g. "2024-05-02T14:05:00" to "02:05 PM". */
    fun convertTimeFormat(dateTime: String): String? = format(TIME, parse(SERVER, dateTime))

    /** Server date-time to HH:mm. */
    fun convertTime(dateTime: String): String? = format("HH:mm", parse(SERVER, dateTime))

    /** Server date-time to dd-MM-yyyy, the form getTodayDate gives. */
    fun convertDateFormat(dateTime: String): String = format("dd-MM-yyyy", parse(SERVER, dateTime))

    /** An hh:mm a time moved back by the given minutes. */
    fun subtractTenMinutes(time: String, minutes: Int) = addTenMinutes(time, -minutes)

    /** An hh:mm a time moved forward by the given minutes. */
    fun addTenMinutes(time: String, minutes: Int): String {
        val calendar = Calendar.getInstance().apply { this.time = parse(TIME, time); add(Calendar.MINUTE, minutes) }
        return format(TIME, calendar.time)
    }

    /** Metres between two points. */
    fun calculateDistance(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Float {
        val result = FloatArray(1)
        Location.distanceBetween(lat1, lon1, lat2, lon2, result)
        return result[0]
    }

    fun getCurrentDateTime(): String = format(SERVER, Date())
    fun getOutPutDate(): String = format("yyyy-MM-dd", Date())
    fun getTodayDate(): String = format("dd-MM-yyyy", Date())
    fun isDateEqual(date: String?, other: String) = date == other

    fun showProgress(activity: Activity) = Utility.showProgressDialog(activity, false)

    fun hideProgress(activity: Activity) = Utility.hideProgressDialog(activity)

    fun showDatePicker(activity: Activity, listener: DatePickerDialog.OnDateSetListener) {
        val today = Calendar.getInstance()
        DatePickerDialog(activity, listener, today.get(Calendar.YEAR), today.get(Calendar.MONTH),
            today.get(Calendar.DAY_OF_MONTH)).show()
    }

    /** Call or message the number. */
    fun showOptions(phone: String, activity: Activity) {
        AlertDialog.Builder(activity).setTitle(phone).setItems(arrayOf("Call", "Message")) { _, which ->
            val uri = Uri.parse((if (which == 0) "tel:" else "smsto:") + phone)
            activity.startActivity(Intent(if (which == 0) Intent.ACTION_DIAL else Intent.ACTION_SENDTO, uri))
        }.show()
    }

    fun openWhatsApp(activity: Activity, phone: String) {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://wa.me/" + phone.filter { it.isDigit() })))
    }

    fun hideKeyboard(activity: Activity) {
        val view = activity.currentFocus ?: return
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
    }
}
