/*
 * Handles the server reply to a remarks update. It hides the progress dialog, then either reloads
 * the leave status and confirms success or shows the server's message. Last, it swaps the progress
 * bar back for the content layout.
 */
package com.obvatra.mobileattendancenew.activity.leave.status;

import android.app.AlertDialog;
import android.view.View;

import com.obvatra.mobileattendancenew.R;
import com.obvatra.mobileattendancenew.common.Utility;
import com.obvatra.mobileattendancenew.interfaces.OnFetchCompletedMessageListener;

class RemarksUpdateCompletedListener implements OnFetchCompletedMessageListener {
	public RemarksUpdateCompletedListener(LeaveStatusDetails activity) {
		this.activity = activity;
	}

	final LeaveStatusDetails activity;

	@Override
	public void onCompleted(boolean isSuccess, int responseCode, String message) {
		// Skips all UI work once the activity is finishing, so no dialog is built on a closing
		// activity.
		if (!activity.isFinishing()) {
			Utility.hideProgressDialog(activity);
			// Success needs both the flag and response code 200; any other code, even with
			// isSuccess true, shows the message instead.
			if (responseCode == 200 && isSuccess) {
				activity.getLeaveStatusFromApi();
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				builder.setMessage(activity.getString(R.string.text_leavestatusdetails_remarks_success));
				builder.setPositiveButton(android.R.string.ok, new DismissSuccessListener());
				builder.setCancelable(false);
				builder.create().show();
			} else {
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				builder.setMessage(message);
				builder.setPositiveButton(android.R.string.ok, new DismissFailureListener());
				builder.setCancelable(false);
				builder.create().show();
			}
			activity.findViewById(R.id.progressBar).setVisibility(View.GONE);
			activity.findViewById(R.id.layoutContent).setVisibility(View.VISIBLE);
		}
	}
}
