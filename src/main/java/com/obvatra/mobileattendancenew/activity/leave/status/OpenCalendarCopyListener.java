/*
 * Does the same as OpenCalendarListener: on tap it starts LeaveCalendar from the
 * LeaveStatusDetails activity with the leave date string and ISFROMAPPLY false. Only the order of
 * adding the flag and the boolean extra differs, and that changes nothing because the extras are
 * attached to the intent afterwards.
 */
package com.obvatra.mobileattendancenew.activity.leave.status;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obvatra.mobileattendancenew.activity.leave.calendar.LeaveCalendar;

class OpenCalendarCopyListener implements View.OnClickListener {
    public OpenCalendarCopyListener(LeaveStatusDetails activity, String leaveDateString) {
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
        extras.putBoolean("ISFROMAPPLY", false);
        iLeaveCalendar.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        iLeaveCalendar.putExtras(extras);
        activity.startActivity(iLeaveCalendar);
    }
}
