/*
 * Collects one timesheet entry (a project, a date, a start and end time, and remarks) and submits
 * it to the server. The date picker, the two time pickers and the project spinner each write their
 * choice into fields of the fragment. Those fields are later validated and sent.
 * CreateTaskViewModel supplies the project lists and the time-validation rules, and its LiveData
 * decides when the time dialogs open. The start time must be chosen before the end time: picking a
 * start clears the end and presets the end dialog one hour later. A successful save clears the
 * form for the next entry.
 */
package com.obvatra.mobileattendancenew.timesheet.fragment

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.app.TimePickerDialog.OnTimeSetListener
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.DatePicker
import android.widget.TextView
import android.widget.TimePicker

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.obvatra.mobileattendancenew.R
import com.obvatra.mobileattendancenew.common.Post
import com.obvatra.mobileattendancenew.common.Utility
import com.obvatra.mobileattendancenew.databinding.FragmentCreateTaskBinding
import com.obvatra.mobileattendancenew.timesheet.CustomSpinner
import com.obvatra.mobileattendancenew.timesheet.models.CreateTaskViewModel

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

class CreateTaskFragment : Fragment() {

    private lateinit var binding: FragmentCreateTaskBinding
    /**
     * Holds the last picked date, so the date dialog reopens on it.
     */
    private val myCalendar: Calendar = Calendar.getInstance()
    /**
     * Project code for the current spinner position; "0" means no project has been chosen since
     * the form was cleared.
     */
    private var codeSelectedValue: String? = ""
    private lateinit var projectCodeList: ArrayList<String>
    private lateinit var projectActive: ArrayList<String>
    private var hourSet = 0
    private var minuteSet = 0
    private lateinit var timePickerDialogStart: TimePickerDialog
    private lateinit var timePickerListenerStart: OnTimeSetListener
    private lateinit var timePickerDialogEnd: TimePickerDialog
    private lateinit var timePickerListenerEnd: OnTimeSetListener
    /**
     * Start time as zero-padded "HH:mm", the format the end-time preset parses by fixed positions.
     */
    private var startTimeSelectedValue: String? = ""
    private var endTimeSelectedValue: String? = ""
    private var startTimeValue: String = ""
    private var endTimeValue: String = ""
    private lateinit var createTaskViewModel: CreateTaskViewModel
    /**
     * Picked date as yyyy-MM-dd, used only to validate the start time; the submitted date is the
     * dd-MM-yyyy text on screen.
     */
    private var finalDate: String? = ""
    private lateinit var successListener: CreateTaskSuccess

    /**
     * Resets every input and its backing field to the unselected state; spinner position 0 and
     * code "0" together make onSaveClick demand a project again.
     */
    private fun clearAllValues() {
        binding.projectDate.text = ""
        binding.startTime.text = ""
        binding.endTime.text = ""
        binding.remarks.text.clear()
        binding.projectList.setSelection(0)
        codeSelectedValue = "0"
        startTimeSelectedValue = ""
        endTimeSelectedValue = ""
        startTimeValue = ""
        endTimeValue = ""
        finalDate = ""
    }

    /**
     * Checks the fields in a fixed order and reports only the first problem it finds; only a fully
     * valid form reaches the network call. The start/end equality test is case-insensitive on
     * "HH:mm" strings, so it amounts to plain equality.
     */
    private fun onSaveClick(view: View) {
        when {
            binding.projectList.selectedItem.toString()
                .equals(getString(R.string.select_project)) || codeSelectedValue.equals("0") -> {
                showDialog(getString(R.string.please_select_project))
            }
            binding.projectDate.text.isNullOrEmpty() -> {
                showDialog(getString(R.string.please_select_date))
            }
            binding.startTime.text.isNullOrEmpty() -> {
                showDialog(getString(R.string.please_select_start_time))
            }
            binding.endTime.text.isNullOrEmpty() -> {
                showDialog(getString(R.string.please_select_end_time))
            }
            startTimeSelectedValue.equals(endTimeSelectedValue, true) -> {
                showDialog(getString(R.string.start_and_end_time_cannot_be_equal))
            }
            binding.remarks.text.isNullOrEmpty() -> {
                showDialog(getString(R.string.please_enter_remarks))
            }
            else -> {
                showSubmitConfirm()
            }
        }
    }

    /**
     * Each spinner position is used directly as an index into projectCodeList, so the code list
     * must already be set and must line up item for item with the display list.
     */
    private fun populateSpinner(projectList: ArrayList<String>) {
        val customSpinnerAdapter =
            CustomSpinner(requireContext(), android.R.layout.simple_spinner_item, projectList)
        customSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding?.projectList?.adapter = customSpinnerAdapter

        binding?.projectList?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, position: Int, id: Long) {
                codeSelectedValue = projectCodeList[position]
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {

            }
        }
    }

    private fun setActive(active: ArrayList<String>) {
        projectActive = active
    }

    private fun setProjectCodeListInternal(projectCodeList: ArrayList<String>) {
        this.projectCodeList = projectCodeList
    }

    /**
     * Each tap opens a fresh dialog whose result is routed to onDateSet.
     */
    private fun setupDatePicker() {
        binding?.projectDate?.setOnClickListener {
            onDateClick(
                DatePickerDialog.OnDateSetListener(
                    fun(
                        view: DatePicker?,
                        year: Int,
                        monthOfYear: Int,
                        dayOfMonth: Int
                    ) {
                        onDateSet(view, year, monthOfYear, dayOfMonth)
                    }
                )
            )
        }
    }

    private fun onDateSet(
        view: DatePicker?,
        year: Int,
        monthOfYear: Int,
        dayOfMonth: Int
    ) {
        // Writing the picked parts into myCalendar makes the next dialog open on this date. For
        // example, picking 5 March 2024 (monthOfYear 2, zero-based) stores finalDate "2024-03-05"
        // and shows "05-03-2024".
        myCalendar[Calendar.YEAR] = year
        myCalendar[Calendar.MONTH] = monthOfYear
        myCalendar[Calendar.DAY_OF_MONTH] = dayOfMonth
        val myFormat = "yyyy-MM-dd"
        val sdf = SimpleDateFormat(myFormat, Locale.US)
        val myFormat_1 = "dd-MM-yyyy"
        val sdf_1 = SimpleDateFormat(myFormat_1, Locale.US)
        finalDate = sdf.format(myCalendar.time)
        val date = sdf_1.format(myCalendar.time)
        binding?.projectDate?.text = date
    }

    private fun onDateClick(
        date: DatePickerDialog.OnDateSetListener
    ) {
        val datePickerDialog = DatePickerDialog(
            requireContext(), date, myCalendar[Calendar.YEAR],
            myCalendar[Calendar.MONTH], myCalendar[Calendar.DAY_OF_MONTH]
        )
        // Future dates can't be chosen, because the limit is the current moment.
        datePickerDialog.datePicker.maxDate = System.currentTimeMillis()
        datePickerDialog.show()
    }

    /**
     * Both dialogs start at 00:00 in 24-hour mode. The end dialog is rebuilt after each start pick
     * so that it opens preset one hour later.
     */
    private fun setupTimePickers() {
        timePickerListenerStart =
            OnTimeSetListener(fun(view: TimePicker?, hour: Int, minute: Int) {
                onStartTimeSet(view, hour, minute)
            })

        timePickerListenerEnd =
            OnTimeSetListener(fun(view: TimePicker?, hour: Int, minute: Int) {
                onEndTimeSet(view, hour, minute)
            })


        timePickerDialogStart = TimePickerDialog(
            context, timePickerListenerStart, 0, 0, true
        )
        // The observers use the view lifecycle as owner, and the ViewModel's boolean signals
        // decide when each dialog is shown.
        createTaskViewModel.getTimePickerDialogDataStart().observe(viewLifecycleOwner) {
            if (it && this::timePickerDialogStart.isInitialized) {
                timePickerDialogStart.show()
            }
        }

        timePickerDialogEnd = TimePickerDialog(
            context, timePickerListenerEnd, 0, 0, true
        )
        createTaskViewModel.getTimePickerDialogEndLiveData().observe(viewLifecycleOwner) {
            // The end-time dialog opens only once a start time is shown; otherwise the user is
            // told to pick the start time first.
            if (!binding.startTime.text.isNullOrEmpty()) {
                if (it && this::timePickerDialogEnd.isInitialized) {
                    timePickerDialogEnd.show()
                }
            } else {
                showDialog(getString(R.string.select_start_time))
            }
        }
    }

    private fun onStartTimeSet(view: TimePicker?, hour: Int, minute: Int) {
        hourSet = hour
        minuteSet = minute
        // Pads the hour and minute to two digits, e.g. 9:5 becomes "09:05".
        startTimeSelectedValue = "${if (hour < 10) "0$hour" else hour}:" +
                "${if (minute < 10) "0$minute" else minute}"
        // Suggest an end time one hour after the chosen start time
        endTimeSelectedValue = "${if (hour < 9) "0${hour + 1}" else if(hour>22) "00" else hour + 1}:" +
                "${if (minute < 10) "0$minute" else minute}"

        if (endTimeSelectedValue!!.isNotEmpty()) {
            // Reads the fixed "HH:mm" positions so the new end dialog opens at the suggested time.
            val hourPart = endTimeSelectedValue!!.substring(0, 2)
            val minutePart = endTimeSelectedValue!!.substring(3, 5)
            timePickerDialogEnd = TimePickerDialog(
                context, timePickerListenerEnd, hourPart.toInt(), minutePart.toInt(), true
            )
        }

        // The ViewModel judges the start time against the picked date. When it is accepted, any
        // previously shown end time is cleared, because it may now come before the new start.
        if (createTaskViewModel.checkStartTime(startTimeSelectedValue!!, finalDate)) {
            binding.startTime.text = startTimeSelectedValue
            binding.endTime.text = ""
        } else {
            // When the start is rejected, the field falls back to startTimeValue and a warning is
            // shown.
            startTimeSelectedValue = startTimeValue
            binding.startTime.text = startTimeValue
            showDialog(getString(R.string.invalid_from_time))
        }
    }

    private fun onEndTimeSet(view: TimePicker?, hour: Int, minute: Int) {
        hourSet = hour
        minuteSet = minute
        endTimeSelectedValue =
            "${if (hour < 10) "0$hour" else hour}:${if (minute < 10) "0$minute" else minute}"

        // The end time is accepted only if the ViewModel approves it against the current start.
        // Otherwise the field reverts and the message names the start time shown on screen.
        if (createTaskViewModel.checkEndTime(
                startTimeSelectedValue!!,
                endTimeSelectedValue!!
            )
        ) {
            binding.endTime.text = endTimeSelectedValue
        } else {
            endTimeSelectedValue = endTimeValue
            binding.endTime.text = endTimeValue
            showDialog("Please select end time after " + binding.startTime.text)
        }
    }

    /**
     * Builds a one-button message dialog from the custom remarks layout. The window background is
     * made transparent so that the layout's own shape shows.
     */
    private fun showDialog(msg: String) {
        val alertLayout =
            LayoutInflater.from(requireActivity()).inflate(R.layout.custom_dialog_time_sheet_remarks, null)
        val alert = AlertDialog.Builder(requireActivity())
            .setView(alertLayout)
        val tittle = alertLayout.findViewById<TextView>(R.id.title)
        val remarksContant = alertLayout.findViewById<TextView>(R.id.remarks_contant)
        val txtSubmit = alertLayout.findViewById<TextView>(R.id.txt_submit)


        txtSubmit.text = getString(R.string.ok)
        tittle.text = if ("".equals("digiIndia", true)) {
            getString(R.string.digisme_india)
        } else {
            getString(R.string.app_name)
        }


        remarksContant.text = msg
        val dialog = alert.create()
        if (dialog.window != null)
            dialog.window!!
                .setBackgroundDrawable(ColorDrawable(0))
        // Showing a dialog on a finishing activity is skipped.
        if (!requireActivity().isFinishing)
            dialog.show()

        txtSubmit.setOnClickListener {
            onDialogOkClick(
                dialog
            )
        }
    }

    private fun onDialogOkClick(
        dialog: AlertDialog
    ) {
        dialog.dismiss()
    }

    private fun showSubmitConfirm() {
        // Submits the on-screen texts (date as dd-MM-yyyy, times as HH:mm) with the selected
        // project code under the "SaveMobile" action. A blocking progress dialog stays up until
        // onSubmitResult.
        Utility.hideKeyboard(view, context)
        val strProjectDate = binding.projectDate.text.toString()
        val strStartTime = binding.startTime.text.toString()
        val strEndTime = binding.endTime.text.toString()
        val strRemarks = binding.remarks.text.toString()

        Utility.showProgressDialog(context, false)
        Post.TimeSheet { flag, statusCode, msg ->
            onSubmitResult(
                flag,
                statusCode,
                msg
            )
        }.saveDetails(
            context,
            "SaveMobile",
            strProjectDate,
            strStartTime,
            strEndTime,
            codeSelectedValue,
            strRemarks
        )
    }

    /**
     * Success needs both the callback flag and HTTP status 200. The progress dialog is hidden on
     * both paths, and the server's message is shown either way.
     */
    private fun onSubmitResult(flag: Boolean, statusCode: Int, msg: String) {
        if (!isAdded) return
        if (flag && statusCode == 200) {
            showSuccessDialog(msg)
            Utility.hideProgressDialog(context)
        } else {
            Utility.hideProgressDialog(context)
            showDialog(msg)
        }
    }

    /**
     * Same layout and display rules as showDialog, but dismissing it also clears the form.
     */
    private fun showSuccessDialog(msg: String) {
        val alertLayout =
            LayoutInflater.from(requireActivity()).inflate(R.layout.custom_dialog_time_sheet_remarks, null)
        val alert = AlertDialog.Builder(requireActivity())
            .setView(alertLayout)
        val tittle = alertLayout.findViewById<TextView>(R.id.title)
        val remarksContant = alertLayout.findViewById<TextView>(R.id.remarks_contant)
        val txtSubmit = alertLayout.findViewById<TextView>(R.id.txt_submit)

        txtSubmit.text = getString(R.string.ok)
        tittle.text = if ("".equals("digiIndia", true)) {
            getString(R.string.digisme_india)
        } else {
            getString(R.string.app_name)
        }
        remarksContant.text = msg
        val dialog = alert.create()
        if (dialog.window != null)
            dialog.window!!
                .setBackgroundDrawable(ColorDrawable(0))
        if (!requireActivity().isFinishing)
            dialog.show()

        txtSubmit.setOnClickListener {
            onSuccessOkClick(
                dialog
            )
        }
    }

    private fun onSuccessOkClick(
        dialog: AlertDialog
    ) {
        dialog.dismiss()
        // Clearing the form only after the user acknowledges the message leaves the saved values
        // visible until then.
        clearAllValues()
    }

    /**
     * Declares a single no-argument callback; the fragment keeps a successListener of this type.
     */
    interface CreateTaskSuccess {
        fun successSaveStatus()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_create_task, container, false)
        // The ViewModel is scoped to this fragment, and it must exist before setupTimePickers
        // registers its observers.
        createTaskViewModel = ViewModelProvider(this).get(CreateTaskViewModel::class.java)
        binding.viewmodel = createTaskViewModel
        binding.lifecycleOwner = this
        val view = binding.root

        // Load the project list
        createTaskViewModel.getProjectList(context)
        // The code and active lists are registered before the display list, because a spinner
        // selection looks up projectCodeList by position.
        createTaskViewModel.getSpinnerDataCode().observe(viewLifecycleOwner) { dateCode ->
            setProjectCodeListInternal(
                dateCode
            )
        }
        createTaskViewModel.getSpinnerDataActive().observe(viewLifecycleOwner) { active ->
            setActive(active)
        }
        createTaskViewModel.getSpinnerData().observe(viewLifecycleOwner, Observer {
            populateSpinner(it)
        })

        setupDatePicker()
        setupTimePickers()

        // The clicked view is passed through, but the validation reads only the binding and the
        // fragment's fields.
        binding.btnSave.setOnClickListener {
            onSaveClick(it)
        }

        return view
    }

}
