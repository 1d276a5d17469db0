/*
 * Opens the leave-cancellation dialog when the cancel button is tapped. It lists every date from
 * the leave's start to its end, then decides whether the user cancels the whole leave or picks
 * dates, based on the country type, single-day leaves, the reason code and the flexi type. The
 * date adapter is stored on the activity, and the select-all checkbox and the adapter keep each
 * other in step through listeners that are swapped out during updates. Yes and No are then given
 * handlers that receive the chosen mode, the remarks field and the dialog.
 */
package com.obvatra.mobileattendancenew.activity.leave.status;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obvatra.mobileattendancenew.R;
import com.obvatra.mobileattendancenew.adaptor.Leave.LeaveCancelDateListAdaptor;
import com.obvatra.mobileattendancenew.adaptor.Leave.LeaveItem;
import com.obvatra.mobileattendancenew.common.Utility;
import com.obvatra.mobileattendancenew.models.leave.leaveHistory.LeaveStatusObjectRealm;

import java.util.List;

class LeaveCancelClickListener implements View.OnClickListener {

    /**
     * Values captured when the detail screen was filled. They are kept so that the confirm handler
     * can build the cancellation without reading Realm again.
     */
    final LeaveStatusObjectRealm leaveStatusObject;
    final LeaveStatusTransaction transaction;
    final String hrLvFromTime;
    final String hrLvToTime;
    final String currentLeaveStatus;
    final String idn;

    public LeaveCancelClickListener(LeaveStatusTransaction leaveStatusTransaction, LeaveStatusObjectRealm leaveStatus, String fromTime, String toTime, String status, String leaveIdn) {
        transaction = leaveStatusTransaction;
        leaveStatusObject = leaveStatus;
        hrLvFromTime = fromTime;
        hrLvToTime = toTime;
        currentLeaveStatus = status;
        idn = leaveIdn;
    }

    @Override
    public void onClick(View view) {
        final View dialogView = transaction.leaveStatusDetails.getLayoutInflater().inflate(R.layout.leave_cancellation_list, null);
        final EditText editText = dialogView.findViewById(R.id.editTextRemarks);
        Button buttonYes = dialogView.findViewById(R.id.buttonYes);
        Button buttonNo = dialogView.findViewById(R.id.buttonNo);
        final CheckBox selectAllCheckBox = dialogView.findViewById(R.id.selectAllCheckbox);
        final RecyclerView recyclerView = dialogView.findViewById(R.id.listViewDates);
        TextView dateHeader = dialogView.findViewById(R.id.dateHeader);
        String usFormatedStartDate = Utility.newInstance().getUsFormatedDate(leaveStatusObject.realmGet$startLeaveDate());
        String usFormatedEndDate = Utility.newInstance().getUsFormatedDate(leaveStatusObject.realmGet$endLeaveDate());
        // Dates come from US-formatted start and end strings. A null list is treated as empty
        // below and still passed to the adapter.
        List listDatesBetween = LeaveStatusDetails.listDatesBetween(transaction.leaveStatusDetails, usFormatedStartDate, usFormatedEndDate);
        selectAllCheckBox.setChecked(true);
        int size = listDatesBetween != null ? listDatesBetween.size() : 0;
        ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
        // Lists of fewer than 10 dates wrap their content. Longer lists are fixed at 520dp,
        // converted to pixels with rounding: at density 2.0, 1040.5 truncates to 1040.
        if (size < 10) {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            layoutParams.height = (int) ((transaction.leaveStatusDetails.getResources().getDisplayMetrics().density * 520.0f) + 0.5f);
        }
        recyclerView.setLayoutParams(layoutParams);
        // true when the leave is cancelled as a whole instead of by selected dates
        boolean wholeLeaveCancel;
        // Any country type other than 0, 1 or 2 always cancels the whole leave and hides the date
        // list, the select-all box and the header.
        if (Utility.getCountryType(transaction.leaveStatusDetails) != 0 && Utility.getCountryType(transaction.leaveStatusDetails) != 1 && Utility.getCountryType(transaction.leaveStatusDetails) != 2) {
            recyclerView.setVisibility(View.GONE);
            selectAllCheckBox.setVisibility(View.GONE);
            dateHeader.setVisibility(View.GONE);
            selectAllCheckBox.setChecked(false);
            wholeLeaveCancel = true;
        } else if (usFormatedStartDate.equals(usFormatedEndDate)) {
            recyclerView.setVisibility(View.GONE);
            selectAllCheckBox.setVisibility(View.GONE);
            selectAllCheckBox.setChecked(false);
            dateHeader.setText(transaction.leaveStatusDetails.getString(R.string.below_leave_cancelled, usFormatedStartDate, usFormatedEndDate));
            wholeLeaveCancel = true;
        } else if (leaveStatusObject.realmGet$reasonCode() == null || (!leaveStatusObject.realmGet$reasonCode().equals("GPATN") && !leaveStatusObject.realmGet$reasonCode().equals("MATN"))) {
            wholeLeaveCancel = false;
        } else if ((leaveStatusObject.realmGet$patlvType() != null && leaveStatusObject.realmGet$patlvType().contains("FLEXI")) || (leaveStatusObject.realmGet$matlvType() != null && leaveStatusObject.realmGet$matlvType().contains("FLEXI"))) {
            wholeLeaveCancel = false;
            recyclerView.setVisibility(View.VISIBLE);
            selectAllCheckBox.setVisibility(View.VISIBLE);
            dateHeader.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.GONE);
            selectAllCheckBox.setVisibility(View.GONE);
            selectAllCheckBox.setChecked(false);
            dateHeader.setText(transaction.leaveStatusDetails.getString(R.string.below_leave_cancelled, usFormatedStartDate, usFormatedEndDate));
            wholeLeaveCancel = true;
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(transaction.leaveStatusDetails));
        recyclerView.addItemDecoration(new DividerItemDecoration(transaction.leaveStatusDetails, DividerItemDecoration.VERTICAL));
        // The adapter is stored on the activity first, because every later step, including the
        // line that sets it on the list, reads it back from there.
        LeaveStatusDetails.setLeaveAdapter(transaction.leaveStatusDetails, new LeaveCancelDateListAdaptor(transaction.leaveStatusDetails, listDatesBetween, (LeaveItem item, boolean isChecked) -> {
            // keep the select-all box in step with the items without firing its listener
            if (!isChecked) {
                selectAllCheckBox.setOnCheckedChangeListener(null);
                selectAllCheckBox.setChecked(false);
                selectAllCheckBox.setOnCheckedChangeListener((compoundButton, checked) -> LeaveStatusDetails.getLeaveAdapter(transaction.leaveStatusDetails).selectAll(checked));
            } else if (LeaveStatusDetails.getLeaveAdapter(transaction.leaveStatusDetails).areAllItemsChecked()) {
                selectAllCheckBox.setOnCheckedChangeListener(null);
                selectAllCheckBox.setChecked(true);
                selectAllCheckBox.setOnCheckedChangeListener((compoundButton, checked) -> LeaveStatusDetails.getLeaveAdapter(transaction.leaveStatusDetails).selectAll(checked));
            }
        }));
        recyclerView.setAdapter(LeaveStatusDetails.getLeaveAdapter(transaction.leaveStatusDetails));
        AlertDialog.Builder builder = new AlertDialog.Builder(transaction.leaveStatusDetails);
        builder.setView(dialogView);
        final AlertDialog dialog = builder.create();
        // The keyboard opens with the dialog; the next two lines focus the remarks field and
        // request the keyboard for it.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        dialog.show();
        editText.requestFocus();
        ((InputMethodManager) transaction.leaveStatusDetails.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        // The listener is attached only after the initial checked state was set above, so that
        // setting did not trigger selectAll.
        selectAllCheckBox.setOnCheckedChangeListener((compoundButton, checked) -> LeaveStatusDetails.getLeaveAdapter(transaction.leaveStatusDetails).selectAll(checked));
        // Only the date-picking paths leave the box checked, so all dates start selected there;
        // the whole-leave paths unchecked it and select nothing.
        if (selectAllCheckBox.isChecked()) {
            LeaveStatusDetails.getLeaveAdapter(transaction.leaveStatusDetails).selectAll(true);
        }
        // The confirm handler receives the mode chosen above and reads the remarks from the edit
        // text.
        buttonYes.setOnClickListener(new CancelLeaveConfirmListener(transaction.leaveStatusDetails, wholeLeaveCancel, editText, leaveStatusObject, hrLvFromTime, hrLvToTime, currentLeaveStatus, idn));
        buttonNo.setOnClickListener(new CloseDialogListener(dialog));
    }
}
