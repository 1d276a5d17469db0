/*
 * Checks and sends a leave cancellation when the bound view is tapped. It needs either a hidden
 * date list or at least one selected date, plus non-blank remarks, and shows an alert when either
 * is missing. It then builds a CancellationRequest that holds either the whole leave range or the
 * chosen dates, with a day count scaled to the selection. The request is posted, and
 * CancelLeaveCompletedListener passes the reply back to the activity.
 */
package com.obvatra.mobileattendancenew.activity.leave.status;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.obvatra.customviews.utils.SharedPreferences;
import com.obvatra.mobileattendancenew.R;
import com.obvatra.mobileattendancenew.adaptor.Leave.LeaveItem;
import com.obvatra.mobileattendancenew.common.Post;
import com.obvatra.mobileattendancenew.common.Utility;
import com.obvatra.mobileattendancenew.models.leave.cancel.CancellationRequest;
import com.obvatra.mobileattendancenew.models.leave.leaveHistory.LeaveStatusObjectRealm;

import java.util.ArrayList;
import java.util.List;

class CancelLeaveConfirmListener implements View.OnClickListener {
	/**
	 * These values are captured when the listener is created, so the times, status and idn sent
	 * are fixed from that moment, while the date selection is read fresh on each tap.
	 */
	public CancelLeaveConfirmListener(LeaveStatusDetails activity, boolean finalIsListhidden, EditText input,
			LeaveStatusObjectRealm leaveStatusObject, String hrLvFromTime, String hrLvToTime,
			String currentLeaveStatus, String idn) {
		this.activity = activity;
		this.finalIsListhidden = finalIsListhidden;
		this.input = input;
		this.leaveStatusObject = leaveStatusObject;
		this.hrLvFromTime = hrLvFromTime;
		this.hrLvToTime = hrLvToTime;
		this.currentLeaveStatus = currentLeaveStatus;
		this.idn = idn;
	}

	final LeaveStatusDetails activity;
	final boolean finalIsListhidden;
	final EditText input;
	final LeaveStatusObjectRealm leaveStatusObject;
	final String hrLvFromTime;
	final String hrLvToTime;
	final String currentLeaveStatus;
	final String idn;

	@Override
	public void onClick(View view) {
		boolean leaveCheck = false;
		List<LeaveItem> leaveList = LeaveStatusDetails.getLeaveAdapter(activity).getLeaveList();

		// Stops at the first selected item, since one is enough to pass the date check.
		for (LeaveItem item : leaveList) {
			if (item.isSelected()) {
				leaveCheck = true;
				break;
			}
		}

		// With the list hidden no selection is required; if nothing is selected, the whole range
		// is then sent.
		if (finalIsListhidden || leaveCheck) {
			// Remarks are trimmed for this check, so whitespace alone counts as empty, but the
			// untrimmed text is what gets sent.
			if (input != null && input.getText() != null && !input.getText().toString().trim().isEmpty()) {
				Utility.showProgressDialog(activity, true);
				List<String> selectedDates = new ArrayList<>();
				for (LeaveItem item : LeaveStatusDetails.getLeaveAdapter(activity).getLeaveList()) {
					if (item.isSelected()) {
						selectedDates.add(item.getDate());
					}
				}
				// Example: selected items with dates A and B give the string "A, B".
				String leaveDates = TextUtils.join(", ", selectedDates);

				String slDate = Utility.newInstance().getUsFormatedDate(leaveStatusObject.realmGet$startLeaveDate());
				String endDate = Utility.newInstance().getUsFormatedDate(leaveStatusObject.realmGet$endLeaveDate());
				String diff = String.valueOf(leaveStatusObject.realmGet$takenUnit());
				String leaveLen = String.valueOf(LeaveStatusDetails.getLeaveAdapter(activity).getLeaveList().size());

				// Either the whole leave range or the selected dates are sent, not both
				int selectionLeaveLength = LeaveStatusDetails.getLeaveAdapter(activity).getSelectedCount();
				// Stores 0 or 1 on the activity, and that value is read back below as
				// Ismultiplecancel.
				if (selectionLeaveLength == 0) {
					LeaveStatusDetails.setIsmultiplecancel(activity, 0);
					leaveDates = "";
				} else {
					LeaveStatusDetails.setIsmultiplecancel(activity, 1);
					slDate = "";
					endDate = "";
				}
				// Per-date share of the taken units: a takenUnit of 3 over 3 listed dates gives
				// 1.0. A parse failure leaves the share at 0.
				double countleave = 0;
				try {
					countleave = Double.parseDouble(diff) / Double.parseDouble(leaveLen);
				} catch (NumberFormatException e) {
				}
				double CountLEaveRev;
				try {
					// Example: that 1.0 times 2 selected dates gives 2.0, sent as dayUnitN "2.0".
					// With no selection the full takenUnit is sent instead, for example "3.0".
					if (selectionLeaveLength != 0) {
						CountLEaveRev = countleave * selectionLeaveLength;
					} else {
						CountLEaveRev = Double.parseDouble(diff);
					}
				} catch (NumberFormatException e) {
					CountLEaveRev = 0;
				}
				CancellationRequest cancellationObject = new CancellationRequest();
				cancellationObject.intApplicationType = "6";
				cancellationObject.strEmpCode = Utility.getEmployeeCode(activity);
				cancellationObject.strCustomerGUID = Utility.getGUID(activity);
				cancellationObject.cancelLeaveDate = slDate;
				cancellationObject.cancelLeaveToDate = endDate;
				// Ismultiplecancel and Leavedates are set only for country types 0, 1 and 2; for
				// other types they keep the request's defaults.
				if (Utility.getCountryType(activity) == 0 ||
						Utility.getCountryType(activity) == 1 ||
						Utility.getCountryType(activity) == 2) {
					cancellationObject.Ismultiplecancel = LeaveStatusDetails.getIsmultiplecancel(activity);
					cancellationObject.Leavedates = leaveDates;
				}
				cancellationObject.hrLvFromTime = hrLvFromTime;
				cancellationObject.hrLvToTime = hrLvToTime;
				cancellationObject.reasonCodeC = activity.reasonCodeC;
				cancellationObject.cancelRemarksC = input.getText().toString();
				cancellationObject.currentLeaveStatus = currentLeaveStatus;
				cancellationObject.dayUnitN = String.valueOf(CountLEaveRev);
				cancellationObject.strDBName = null;
				cancellationObject.idN = idn;
				cancellationObject.language = Post.getLanguage(SharedPreferences.getString(activity, activity.getString(R.string.sp_app), activity.getString(R.string.sp_current_language)));
				new Post.LeaveCancel(new CancelLeaveCompletedListener(activity))
						.postLeaveCancel(activity, cancellationObject);
			} else {
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				builder.setMessage(activity.getString(R.string.text_leavestatusdetails_cancelleave_remarks_empty));
				builder.setPositiveButton(android.R.string.ok, new DismissRemarksEmptyListener());
				builder.setCancelable(false);
				builder.show();
			}
		} else {
			// Shown when the list is visible and no date is selected.
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setMessage(activity.getString(R.string.please_select_the_dates_to_cancel_the_leave));
			builder.setPositiveButton(android.R.string.ok, new DismissSelectionListener());
			builder.setCancelable(false);
			builder.show();
		}
	}
}
