package com.obvatra.mobileattendancenew.timesheet.fragment

import android.app.AlertDialog
import android.app.ProgressDialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.obvatra.mobileattendancenew.R
import com.obvatra.mobileattendancenew.common.Utility
import com.obvatra.mobileattendancenew.databinding.FragmentTimesheetSummaryBinding
import com.obvatra.mobileattendancenew.models.timeSheet.DataItem
import com.obvatra.mobileattendancenew.timesheet.adaptor.SaveListAdaptor
import com.obvatra.mobileattendancenew.timesheet.models.TimeSheetSummaryViewModel
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.text.DateFormat
import java.util.ArrayList
import java.util.Calendar

class TimeSheetTaskSummaryFragment : Fragment(), SaveListAdaptor.OnItemClickListener {
    private var progress: ProgressDialog? = null
    private var mViewModel: TimeSheetSummaryViewModel? = null
    private var summaryBinding: FragmentTimesheetSummaryBinding? = null
    private var dateToday  = "" // to refresh the data after deleting

    private var FromDateValue: String?= ""
    var ToDateValue: String = ""

    private var monthName: String =""
    private var monthNumValue: String =""

    private var monthCurrent: String = ""
    private var monthCurrent2: String = ""

    private var currentDateValue: String = ""

    private var currentMonthData = false

    private var clickedDate: String = ""

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        summaryBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_timesheet_summary, container, false)
        mViewModel = ViewModelProvider(this).get(TimeSheetSummaryViewModel::class.java)
        summaryBinding!!.viewmodel = mViewModel

        summaryBinding!!.lifecycleOwner = this
        val view = summaryBinding!!.root

        progress = ProgressDialog(context)

        progress!!.setMessage(requireActivity().getString(R.string.loading))
        progress!!.setCancelable(false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Initialize the adapter here
        val summaryAdapter = SaveListAdaptor(requireContext(), false)

        // Set the adapter to the RecyclerView
        summaryBinding?.let { binding ->
            binding.projectList?.apply {
                layoutManager = LinearLayoutManager(requireContext())
                adapter = summaryAdapter
            }
        }
        // Set the listeners only if summaryBinding is initialized
        summaryBinding?.let { binding ->
            binding.summaryCalendar.setOnItemClickedListener(object :
                TimeSheetCalendarView.OnItemClickListener {
                override fun onItemClicked(
                    calendarObjects: List<TimeSheetCalendarView.CalendarObject>?,
                    selectedDate: Calendar?
                ) {
                    // when clicked on calendar dates
                    if (selectedDate != null) {
                        val currentDate = Calendar.getInstance()
                        // Set the time to midnight for accurate date comparison
                        selectedDate.set(Calendar.HOUR_OF_DAY, 0)
                        selectedDate.set(Calendar.MINUTE, 0)
                        selectedDate.set(Calendar.SECOND, 0)
                        selectedDate.set(Calendar.MILLISECOND, 0)
                        currentDate.set(Calendar.HOUR_OF_DAY, 0)
                        currentDate.set(Calendar.MINUTE, 0)
                        currentDate.set(Calendar.SECOND, 0)
                        currentDate.set(Calendar.MILLISECOND, 0)
                        if (selectedDate.after(currentDate)) {
                            Toast.makeText(
                                requireContext(),
                                "Cannot select future dates",
                                Toast.LENGTH_SHORT
                            ).show()
                            mViewModel!!.loadCalendar(requireActivity(), "", true)
                            return
                        }
                        // Show the selected date in the month header
                        val monthName = mViewModel!!.getMonthonCalendarClick(
                            requireActivity(),
                            selectedDate.get(Calendar.MONTH)
                        )
                        binding.monthTextView.text = "$monthName ${
                            selectedDate.get(
                                Calendar.DAY_OF_MONTH
                            )
                        }, ${selectedDate.get(Calendar.YEAR)}"

                        // Selected date in yyyy-MM-dd format
                        val date = "${selectedDate.get(Calendar.YEAR)}-${
                            mViewModel!!.getMonthNumonCalendarClick(
                                selectedDate.get(Calendar.MONTH)
                            )
                        }-${selectedDate.get(Calendar.DAY_OF_MONTH).let { day ->
                            if (day < 10) "0$day" else day.toString()
                        }}"

                        mViewModel!!.loadCalendar(
                            requireActivity(),
                            date,
                            false
                        ) // calender data
                        clickedDate = date
                        if (!calendarObjects.isNullOrEmpty()) {

                            //---------------------------- calendar_onClick -----------------------------
                            binding.projectList.visibility = View.VISIBLE
                            binding.noDataTextview.visibility = View.GONE


                            mViewModel!!.loadCalendar(
                                requireActivity(),
                                date,
                                false
                            ) // load clicked Calendar data

                            // carry forward selected dates data
                            val mainHandler1 = Handler()
                            mainHandler1 .postDelayed(object : Runnable {
                                override fun run() {
                                    val owner = viewLifecycleOwnerLiveData.value ?: return
                                    mViewModel!!.calendarDataList.observe(
                                        owner,
                                        Observer { data ->
                                            // data populate in view
                                            populateCalendarData(data)
                                        })
                                }
                            }, 500)

                        } else {
                            // no value form date/month view

                            binding.noDataTextview.text = mViewModel!!.errorMessage.value
                                ?: "No data found on this date"
                            binding.projectList.visibility = View.GONE
                            binding.noDataTextview.visibility = View.VISIBLE

                        }
                    }
                }

                override fun onItemScrolled(
                    fromDate: String,
                    toDate: String,
                    year: Int,
                    month: Int,
                    startDayofMonth: Int
                ) {
                    val currentDate = Calendar.getInstance()
                    val currentYear = currentDate.get(Calendar.YEAR)
                    val currentmonthScrool = currentDate.get(Calendar.MONTH) + 1 // Months are zero-based
                    val currentDay = currentDate.get(Calendar.DAY_OF_MONTH)


                        // Check if the selected date is in the future
                        if (year > currentYear || (year == currentYear && month > currentmonthScrool)) {
                            // Do nothing and return if the month or year is in the future
                            return
                        }
                        // Parse the date strings into components for comparison
                        val fromParts = fromDate.split("-").map { it.toInt() }
                        val toParts = toDate.split("-").map { it.toInt() }

                        // Ensure the fromDate is not in the future
                        if (fromParts[0] > currentYear) {
                            // Do nothing and return if the year is in the future
                            return
                        } else if (fromParts[0] == currentYear && fromParts[1] > currentmonthScrool) {
                            // Do nothing and return if the month is in the future
                            return
                        } else if (fromParts[0] == currentYear && fromParts[1] == currentmonthScrool && fromParts[2] > currentDay) {
                            // Do nothing and return if the day is in the future
                            return
                        }

                        // Ensure the toDate is not in the future
                        if (toParts[0] > currentYear) {
                            // Do nothing and return if the year is in the future
                            return
                        } else if (toParts[0] == currentYear && toParts[1] > currentmonthScrool) {
                            // Do nothing and return if the month is in the future
                            return
                        } else if (toParts[0] == currentYear && toParts[1] == currentmonthScrool && toParts[2] > currentDay) {
                            // Do nothing and return if the day is in the future
                            return
                        }

                        FromDateValue = fromDate
                        ToDateValue = toDate

                        // first date of the monthview (conformation for current month)
                        monthName = mViewModel!!.getMonthonCalendarClick(
                            requireActivity(),
                            month - 1
                        )
                        monthNumValue = mViewModel!!.getMonthNumonCalendarClick(
                            month - 1
                        ).padStart(2, '0')

                        if (monthCurrent.isEmpty()) {
                            monthCurrent = (currentDate.get(Calendar.MONTH) + 1).toString().padStart(2, '0')
                        }

                        // conformation for current month data
                        currentMonthData = monthNumValue == monthCurrent && year == currentYear

                        if (!currentMonthData) {

                            // -------------------------carry forward reloadCalendarData---------------------

                            // display the scrolled month
                            summaryBinding!!.monthTextView.text = "$monthName 1, $year"
                            mViewModel!!.loadCalendar(
                                requireActivity(),
                                fromDate,
                                true
                            ) // view call

                        } else{

                            // display the current month once scrolled into it
                            summaryBinding!!.monthTextView.text = "$monthName $currentDay, $year"

                            mViewModel!!.loadCalendar(
                                requireActivity(),
                                currentDateValue,
                                true
                            ) // view call
                        }

                        // carry forward scrolled dates data
                        val mainHandler = Handler()
                        mainHandler.postDelayed(object : Runnable {
                            override fun run() {
                                val owner = viewLifecycleOwnerLiveData.value ?: return
                                mViewModel!!.calendarDataList.observe(
                                    owner,
                                    Observer { data ->
                                        // data populate in view
                                        populateCalendarData(data)
                                    })
                            }
                        }, 500)
                }

                override fun onSpinnerItemClicked(
                    fromDate: String,
                    toDate: String,
                    year: Int,
                    month: Int,
                    startDayofMonth: Int,
                    code: String
                ) {
                    // when month selected from spinner
                    mViewModel!!.loadCalendar(
                        requireActivity(),
                        fromDate ,
                        true
                    ) // load calendar data

                    binding.lifecycleOwner?.let { ShifTimeSheetViewLifecycleOwner ->
                        // first date of the monthview (conformation for current month)
                        monthName = mViewModel!!.getMonthonCalendarClick(
                            requireActivity(),
                            month - 1
                        )
                        monthNumValue = mViewModel!!.getMonthNumonCalendarClick(
                            month - 1
                        ).padStart(2, '0')


                        //-----------------------View the current date or current month details----------

                        // click from current month
                        val currentDate = Calendar.getInstance()
                        if (monthCurrent.isEmpty()) {
                            monthCurrent = (currentDate.get(Calendar.MONTH) + 1).toString().padStart(2, '0')
                        }
                        // composing with current month
                        currentMonthData = monthNumValue == monthCurrent && year == currentDate.get(Calendar.YEAR) // conformation for current month data

                        if (currentMonthData) {


                            // -------------------------carry forward reloadCalendarData---------------------
                            // display the current month once scrolled into it
                            summaryBinding!!.monthTextView.text =
                                "$monthName $monthCurrent2, $year"
                            mViewModel!!.loadCalendar(
                                requireActivity(),
                                currentDateValue,
                                true
                            ) // view call
                        } else {

                            if (FromDateValue.isNullOrEmpty()){
                                // display the current month once scrolled into it
                                summaryBinding!!.monthTextView.text =
                                    "$monthName $monthCurrent2, $year"
                                mViewModel!!.loadCalendar(
                                    requireActivity(),
                                    currentDateValue,
                                    true
                                ) // view call

                            }else{

                                mViewModel!!.loadCalendar(
                                    requireActivity(),
                                    FromDateValue,
                                    true
                                ) // view call
                            }



                        }

                        // carry forward scrolled dates data (month)
                        val mainHandler1 = Handler()
                        mainHandler1.postDelayed(object : Runnable {
                            override fun run() {
                                val owner = viewLifecycleOwnerLiveData.value ?: return
                                mViewModel!!.calendarDataList.observe(
                                    owner,
                                    Observer { data ->
                                        // data populate in view
                                        populateCalendarData(data)
                                    })
                            }
                        }, 500)
                    }
                }

            })
        }

        val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
        currentDateValue = formatter.format(LocalDateTime.now())
        dateToday = currentDateValue
        monthCurrent2 = Calendar.getInstance().get(Calendar.DAY_OF_MONTH).toString()

        val current = Calendar.getInstance().time
        val df: DateFormat = DateFormat.getDateInstance(DateFormat.LONG)
        summaryBinding!!.monthTextView.text = df.format(current)
        mViewModel!!.loadCalendar(
            requireActivity(),
            currentDateValue,
            false
        ) // load calendar data

        // landing page -> blank date view
        mViewModel!!.calendarDataList.observe(viewLifecycleOwner) { data ->
            // data populated in view
            populateCalendarData(data)
        }
    }

    private fun populateCalendarData(courses: ArrayList<DataItem>?) {

        // data populate in view
        summaryBinding?.let { ShifTimeSheetViewLifecycleOwner ->
            if (courses != null && courses.isNotEmpty()) {
                ShifTimeSheetViewLifecycleOwner.noDataTextview.visibility = View.GONE
                ShifTimeSheetViewLifecycleOwner.mainCalendarLayout.visibility = View.VISIBLE
                ShifTimeSheetViewLifecycleOwner.projectList.visibility = View.VISIBLE

                val layoutManager = LinearLayoutManager(context)
                ShifTimeSheetViewLifecycleOwner.projectList.layoutManager = layoutManager
                val calenderObserver = Observer<String?> { o ->
                    // hour updation in view
                    val totalHoursMinutesString = o.toString()
                    summaryBinding?.totalHr?.text = totalHoursMinutesString
                }
                ShifTimeSheetViewLifecycleOwner.viewmodel?.totalHours?.observe(viewLifecycleOwner, calenderObserver)
                val myList = context?.let { SaveListAdaptor(it, false) }
                myList?.addAll(courses)
                myList?.setOnItemClickListener(this)
                ShifTimeSheetViewLifecycleOwner.projectList.adapter = myList
            } else {
                // no value form date/month view
                summaryBinding!!.totalHr.text = ""
                ShifTimeSheetViewLifecycleOwner.projectList.visibility = View.GONE
                ShifTimeSheetViewLifecycleOwner.mainCalendarLayout.visibility = View.VISIBLE

                ShifTimeSheetViewLifecycleOwner.mainCalendarLayout.visibility = View.VISIBLE
                ShifTimeSheetViewLifecycleOwner.noDataTextview.visibility = View.VISIBLE
                ShifTimeSheetViewLifecycleOwner.noDataTextview.text =
                    getString(R.string.no_summary_found)

            }
        }

    }

    override fun onPause() {
        super.onPause()
        dismissLoader()
    }

    override fun onStop() {
        super.onStop()
        dismissLoader()
    }

    private fun dismissLoader() {
        if (progress != null && progress!!.isShowing) {
            progress!!.dismiss()
        }
    }

    override fun onDeleteClick(id: Int, date: String) {
        showDeleteConfirm(id, date)
    }

    override fun onRemarksClick(projectName: String, remarks: String) {
        showRemarks(projectName, remarks)
    }

    private fun showRemarks(tittleValue: String, remarks: String?) {
        // Dismiss keyboard if it is visible
        Utility.hideKeyboard(view, context)

        // Create a view for the custom dialog
        val dialogView = LayoutInflater.from(requireActivity())
            .inflate(R.layout.custom_dialog_time_sheet_remarks, null)

        // Initialize the AlertDialog builder
        val dialogBuilder = AlertDialog.Builder(requireActivity())
        dialogBuilder.setView(dialogView)

        // Find views in dialog layout
        val submitTextView = dialogView.findViewById<TextView>(R.id.txt_submit)
        val msg = dialogView.findViewById<TextView>(R.id.remarks_contant)
        val title = dialogView.findViewById<TextView>(R.id.title)

        // Set text for views
        title.text = tittleValue
        submitTextView.text = getString(R.string.ok)

        msg.text = remarks

        // Create the dialog
        val alertDialog = dialogBuilder.create()
        alertDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // Show the dialog if the activity is not finishing
        if (!requireActivity().isFinishing) {
            alertDialog.show()
        }

        // Set click listener for submit TextView
        submitTextView.setOnClickListener {
            // Dismiss the dialog
            alertDialog.dismiss()
        }
    }

    private fun showDeleteConfirm(id: Int, date: String) {
        // Dismiss keyboard if it is visible
        Utility.hideKeyboard(view, context)

        // Create a view for the custom dialog
        val dialogView = LayoutInflater.from(requireActivity())
            .inflate(R.layout.custom_meeting_book_submit_dialog, null)

        // Initialize the AlertDialog builder
        val dialogBuilder = AlertDialog.Builder(requireActivity())
        dialogBuilder.setView(dialogView)

        // Find views in dialog layout
        val submitTextView = dialogView.findViewById<TextView>(R.id.txt_submit)
        val cancelTextView = dialogView.findViewById<TextView>(R.id.txt_cancel)
        val msg = dialogView.findViewById<TextView>(R.id.metting_message)
        val title = dialogView.findViewById<TextView>(R.id.meeting_title)

        // Set text for views
        val titleText = if ("".equals("digiIndia", ignoreCase = true)
        ) getString(R.string.digisme_india) else getString(R.string.app_name)
        title.text = titleText
        submitTextView.text = getString(R.string.confirm)
        msg.text = getString(R.string.select_slot)

        // Create the dialog
        val alertDialog = dialogBuilder.create()
        alertDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // Show the dialog if the activity is not finishing
        if (!requireActivity().isFinishing) {
            alertDialog.show()
        }

        // Set click listener for submit TextView
        submitTextView.setOnClickListener {
            // Dismiss the dialog
            alertDialog.dismiss()

            // Show loading indicator
            showLoading()

            // Perform delete action
            mViewModel?.deleteItem(requireActivity(), id, date)

            // Observe delete status
            mViewModel?.deleteStatus?.observe(viewLifecycleOwner, object : Observer<Pair<Boolean, String?>> {
                override fun onChanged(status: Pair<Boolean, String?>) {
                    dismissLoader() // Dismiss loading indicator
                    val (success, message) = status
                    if (success) {
                        showSuccessDialog(message)
                    } else {
                        showErrorDialog(message)
                    }
                    // Remove observer after the first status
                    mViewModel?.deleteStatus?.removeObserver(this)
                }
            })
        }

        // Set click listener for cancel TextView
        cancelTextView.setOnClickListener {
            // Dismiss the dialog
            alertDialog.dismiss()
        }
    }

    private fun showLoading() {
        if (progress != null && !progress!!.isShowing) {
            progress!!.show()
        }
    }

    fun showErrorDialog(message: String?) {

        // Create a view for the custom dialog
        val dialogView = LayoutInflater.from(requireActivity())
            .inflate(R.layout.custom_dialog_time_sheet_remarks, null)

        // Initialize the AlertDialog builder
        val dialogBuilder = AlertDialog.Builder(requireActivity())
        dialogBuilder.setView(dialogView)

        // Find views in dialog layout
        val submitTextView = dialogView.findViewById<TextView>(R.id.txt_submit)
        val msg = dialogView.findViewById<TextView>(R.id.remarks_contant)
        val title = dialogView.findViewById<TextView>(R.id.title)

        // Set text for views
        val titleText = if ("".equals("digiIndia", ignoreCase = true))
            getString(R.string.digisme_india) else ""
        title.text = titleText
        submitTextView.text = getString(R.string.ok)
        msg.text = message

        // Create the dialog
        val alertDialog = dialogBuilder.create()
        alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // Show the dialog if the activity is not finishing
        if (!requireActivity().isFinishing) {
            alertDialog.show()
        }

        // Set click listener for submit TextView
        submitTextView.setOnClickListener {
            // Dismiss the dialog
            alertDialog.dismiss()
        }
    }

    fun showSuccessDialog(message: String?) {
        // Create a view for the custom dialog
        val dialogView = LayoutInflater.from(requireActivity())
            .inflate(R.layout.custom_dialog_time_sheet_remarks, null)

        // Initialize the AlertDialog builder
        val dialogBuilder = AlertDialog.Builder(requireActivity())
        dialogBuilder.setView(dialogView)

        // Find views in dialog layout
        val submitTextView = dialogView.findViewById<TextView>(R.id.txt_submit)
        val msg = dialogView.findViewById<TextView>(R.id.remarks_contant)
        val title = dialogView.findViewById<TextView>(R.id.title)

        // Set text for views
        val titleText = if ("".equals("digiIndia", ignoreCase = true))
            getString(R.string.digisme_india) else getString(R.string.app_name)
        title.text = titleText
        submitTextView.text = getString(R.string.ok)
        msg.text = message

        // Create the dialog
        val alertDialog = dialogBuilder.create()
        alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // Show the dialog if the activity is not finishing
        if (!requireActivity().isFinishing) {
            alertDialog.show()
        }

        // Set click listener for submit TextView
        submitTextView.setOnClickListener {
            // Dismiss the dialog
            alertDialog.dismiss()
            val date = if (clickedDate.isEmpty()) dateToday else clickedDate
            mViewModel!!.loadCalendar(
                requireActivity(),
                date,
                false
            ) // load calendar data
        }
    }

}
