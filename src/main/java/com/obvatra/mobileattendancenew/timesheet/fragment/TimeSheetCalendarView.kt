/*
 * Month calendar of the timesheet summary: a header with previous and next arrows around a month
 * spinner, and a grid of the shown month's days. A tapped day, a month reached with the arrows and
 * a month picked in the spinner are reported to the OnItemClickListener, with the month's first
 * and last days as yyyy-MM-dd.
 */
package com.obvatra.mobileattendancenew.timesheet.fragment

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.GridLayout
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import java.text.DateFormatSymbols
import java.util.Calendar

class TimeSheetCalendarView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /** First day of the shown month. */
    private val shownMonth: Calendar = Calendar.getInstance().apply { set(Calendar.DAY_OF_MONTH, 1) }
    private val monthSpinner = Spinner(context)
    private val days = GridLayout(context).apply { columnCount = 7 }
    private var listener: OnItemClickListener? = null

    init {
        orientation = VERTICAL
        val header = LinearLayout(context)
        header.addView(arrow("<", -1))
        header.addView(monthSpinner, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        header.addView(arrow(">", 1))
        addView(header)
        addView(days)
        monthSpinner.adapter = ArrayAdapter(context, android.R.layout.simple_spinner_item, DateFormatSymbols().months.take(12))
        monthSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The spinner also reports the month the arrows showed; only another month is a pick.
                if (position == shownMonth.get(Calendar.MONTH)) return
                shownMonth.set(Calendar.MONTH, position)
                showMonth()
                listener?.onSpinnerItemClicked(monthDay(1), monthDay(lastDay()), shownMonth.get(Calendar.YEAR), position + 1, 1, "%02d".format(position + 1))
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        showMonth()
    }

    fun setOnItemClickedListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    private fun arrow(text: String, months: Int) = TextView(context).apply {
        this.text = text
        setPadding(32, 16, 32, 16)
        setOnClickListener {
            shownMonth.add(Calendar.MONTH, months)
            showMonth()
            listener?.onItemScrolled(monthDay(1), monthDay(lastDay()), shownMonth.get(Calendar.YEAR), shownMonth.get(Calendar.MONTH) + 1, 1)
        }
    }

    private fun lastDay() = shownMonth.getActualMaximum(Calendar.DAY_OF_MONTH)

    private fun monthDay(day: Int) = "%d-%02d-%02d".format(shownMonth.get(Calendar.YEAR), shownMonth.get(Calendar.MONTH) + 1, day)

    /** Fills the grid: blank cells up to the first day's weekday, then one cell per day. */
    private fun showMonth() {
        monthSpinner.setSelection(shownMonth.get(Calendar.MONTH))
        days.removeAllViews()
        val blanks = (shownMonth.get(Calendar.DAY_OF_WEEK) - shownMonth.firstDayOfWeek + 7) % 7
        for (cell in 1 - blanks..lastDay()) {
            days.addView(TextView(context).apply {
                gravity = Gravity.CENTER
                width = resources.displayMetrics.widthPixels / 8
                setPadding(0, 8, 0, 8)
                if (cell > 0) {
                    text = cell.toString()
                    setOnClickListener {
                        val date = shownMonth.clone() as Calendar
                        date.set(Calendar.DAY_OF_MONTH, cell)
                        listener?.onItemClicked(emptyList(), date)
                    }
                }
            })
        }
    }

    interface OnItemClickListener {
        fun onItemClicked(calendarObjects: List<CalendarObject>?, selectedDate: Calendar?)
        fun onItemScrolled(fromDate: String, toDate: String, year: Int, month: Int, startDayofMonth: Int)
        fun onSpinnerItemClicked(fromDate: String, toDate: String, year: Int, month: Int, startDayofMonth: Int, code: String)
    }

    /** An event marked on a day; the summary screen marks none. */
    class CalendarObject
}
