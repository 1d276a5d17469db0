/*
 * The leave calendar screen, opened from a leave's details (on the leave's first day,
 * "leaveDateString" as dd/MM/yyyy) and from leave-of-the-day notifications (on today).
 * In its plainest form: a calendar opened on that date.
 */
package com.obvatra.mobileattendancenew.activity.leave.calendar;

import android.os.Bundle;
import android.widget.CalendarView;

import com.obvatra.mobileattendancenew.R;
import com.obvatra.mobileattendancenew.activity.base.BaseActivity;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;

public class LeaveCalendar extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_calendar);
        setTitle(R.string.title_leave_calendar);
        String leaveDate = getIntent().getStringExtra("leaveDateString");
        if (leaveDate != null) {
            ((CalendarView) findViewById(R.id.calendarViewLeave)).setDate(LocalDate.parse(leaveDate, DateTimeFormatter.ofPattern("dd/MM/yyyy"))
                    .atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli());
        }
    }
}
