/*
 * Runs when the user confirms the remarks edit dialog. It builds a RemarksRequest from the typed
 * text and the leave fields stored on the activity, then posts it; RemarksUpdateCompletedListener
 * receives the reply.
 */
package com.obvatra.mobileattendancenew.activity.leave.status;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.obvatra.customviews.utils.SharedPreferences;
import com.obvatra.mobileattendancenew.R;
import com.obvatra.mobileattendancenew.common.Post;
import com.obvatra.mobileattendancenew.common.Utility;
import com.obvatra.mobileattendancenew.models.leave.update.RemarksRequest;

class RemarksConfirmListener implements DialogInterface.OnClickListener {
	public RemarksConfirmListener(LeaveStatusDetails activity, EditText input) {
		this.activity = activity;
		this.input = input;
	}

	final LeaveStatusDetails activity;
	final EditText input;

	public void onClick(DialogInterface dialog, int which) {
		String remarks = input.getText().toString();
		// Empty text sends nothing; the check does not trim, so text made only of spaces is still
		// sent.
		if (!remarks.isEmpty()) {
			// Hides the content behind the progress bar until RemarksUpdateCompletedListener
			// restores both views.
			activity.findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
			activity.findViewById(R.id.layoutContent).setVisibility(View.GONE);
			Utility.showProgressDialog(activity, true);
			RemarksRequest remarksObject = new RemarksRequest();
			remarksObject.empCodeC = Utility.getEmployeeCode(activity);
			remarksObject.strCustomerGUIID = Utility.getGUID(activity);
			remarksObject.intApplicationType = "6";
			remarksObject.leaveFromDateD = activity.cancelLeaveDate;
			remarksObject.leaveToDateD = activity.cancelLeaveToDate;
			remarksObject.reasonCodeC = activity.reasonCodeC;
			remarksObject.remarksC = input.getText().toString();
			// compID is filled only for country type 1; for other types it keeps whatever
			// RemarksRequest holds by default.
			if (Utility.getCountryType(activity) == 1) {
				remarksObject.compID = Utility.getCompanyID(activity);
			}
			remarksObject.idn = activity.idnLeave;
			// The language code comes from the current language saved in the app's shared
			// preferences.
			remarksObject.language = Post.getLanguage(SharedPreferences.getString(activity, activity.getString(R.string.sp_app), activity.getString(R.string.sp_current_language)));
			Post.LeaveUpdate leaveUpdater = new Post.LeaveUpdate(new RemarksUpdateCompletedListener(activity));
			leaveUpdater.postLeaveUpdateRemarks(activity, remarksObject);
		}
	}
}
