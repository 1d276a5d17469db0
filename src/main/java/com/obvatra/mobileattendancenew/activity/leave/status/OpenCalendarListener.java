/*
 * Opens the LeaveCalendar screen from the LeaveStatusDetails activity on tap, passing the leave
 * date string and ISFROMAPPLY set to false.
 */
package com.obvatra.mobileattendancenew.activity.leave.status;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obvatra.mobileattendancenew.activity.leave.calendar.LeaveCalendar;

class OpenCalendarListener implements View.OnClickListener {
	public OpenCalendarListener(LeaveStatusDetails activity, String leaveDateString) {
		this.activity = activity;
		this.leaveDateString = leaveDateString;
	}

	final LeaveStatusDetails activity;
	final String leaveDateString;
	@Override
	public void onClick(View view) {
		Intent iLeaveCalendar = new Intent(activity,
				LeaveCalendar.class);
		Bundle extras = new Bundle();
		extras.putString("leaveDateString", leaveDateString);
		// If a LeaveCalendar already sits in the task, it is moved to the front and reused rather
		// than a new one being stacked.
		iLeaveCalendar.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		extras.putBoolean("ISFROMAPPLY", false);
		iLeaveCalendar.putExtras(extras);
		activity
				.startActivity(iLeaveCalendar);
	}
}
