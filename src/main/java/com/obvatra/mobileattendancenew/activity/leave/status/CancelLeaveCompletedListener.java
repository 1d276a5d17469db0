/*
 * Receives the leave cancellation reply and passes its message to the activity's getLeaveStatus,
 * however the request ended.
 */
package com.obvatra.mobileattendancenew.activity.leave.status;

import com.obvatra.mobileattendancenew.interfaces.OnFetchCompletedMessageListener;

class CancelLeaveCompletedListener implements OnFetchCompletedMessageListener {
	public CancelLeaveCompletedListener(LeaveStatusDetails activity) {
		this.activity = activity;
	}

	final LeaveStatusDetails activity;

	@Override
	public void onCompleted(boolean isSuccess, int responseCode, String message) {
		// Both branches make the same call, so success and failure are handled alike here.
		if (responseCode == 200 && isSuccess) {
			activity.getLeaveStatus(message);
		} else {
			activity.getLeaveStatus(message);
		}
	}
}
