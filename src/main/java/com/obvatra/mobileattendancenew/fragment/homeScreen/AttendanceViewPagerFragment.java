/*
 * Attendance summary page of the home pager: last update, in/out times with their hours, late,
 * under and OT times, and a history button. ButterKnife binds the views; showClockState fills today's
 * first clock in, last clock out and latest clock from the clocks kept on this device.
 */
package com.obvatra.mobileattendancenew.fragment.homeScreen;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;

import com.obvatra.mobileattendancenew.R;
import com.obvatra.mobileattendancenew.models.attendance.clock.ClockRequest;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.realm.Realm;

/**
 * Reads only the clocks stored on the device by Attendance, not server data. It refreshes on each
 * resume and whenever Attendance calls showClockState after storing a clock.
 */
public class AttendanceViewPagerFragment extends Fragment {
    /**
     * Must match the pattern Attendance writes clockDateTime with, or LocalDateTime.parse throws
     * while the state is built.
     */
    private static final DateTimeFormatter STORED = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /**
     * Only the in and out time views and the last-update view are written by this class. They are
     * null until bound and again after unbind.
     */
    TextView lastTimeUpdateTextView, inTimeTextView, inTimeHourlyTextView, outTimeTextView, outTimeHourlyTextView,
            timeLateTextView, timeUnderTextView, timeOtTextView;
    AppCompatButton viewHistory;
    /**
     * Kept so that onDestroyView can release the view bindings.
     */
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_attendance_view_pager, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on every resume picks up clocks stored while another screen was in front.
        showClockState();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound views back to null. A later showClockState call from Attendance
        // then stops at its null check.
        unbinder.unbind();
    }

    public void showClockState() {
        // Nothing is shown while views are unbound, that is, before onCreateView or after
        // onDestroyView.
        if (inTimeTextView == null) return;
        // LocalDate.toString gives yyyy-MM-dd, the same prefix as the stored clockDateTime, so the
        // contains query keeps only today's clocks.
        String today = LocalDate.now().toString();
        LocalDateTime in = null, out = null, last = null;
        Realm realm = Realm.getDefaultInstance();
        // Keeps the earliest IN, the latest OUT and the latest clock of either type. For example,
        // IN 09:00, OUT 12:00 and IN 13:00 give in 09:00, out 12:00 and last update 13:00.
        for (ClockRequest clock : realm.where(ClockRequest.class).contains("clockDateTime", today).findAll()) {
            LocalDateTime time = LocalDateTime.parse(clock.clockDateTime, STORED);
            if ("IN".equals(clock.clockType) && (in == null || time.isBefore(in))) in = time;
            if ("OUT".equals(clock.clockType) && (out == null || time.isAfter(out))) out = time;
            if (last == null || time.isAfter(last)) last = time;
        }
        // The results are read fully before the Realm closes, because they are valid only while it
        // is open.
        realm.close();
        show(in, inTimeTextView, inTimeHourlyTextView);
        show(out, outTimeTextView, outTimeHourlyTextView);
        // When there are no clocks today, the last-update line is empty.
        lastTimeUpdateTextView.setText(last == null ? "" : "Last update: " + last.format(DateTimeFormatter.ofPattern("dd MMM yyyy hh:mm a")));
    }

    private static void show(LocalDateTime time, TextView timeView, TextView amPmView) {
        // Splits the time into a 12-hour hh:mm and a separate AM/PM marker. A null time shows
        // "--:--" with an empty marker.
        timeView.setText(time == null ? "--:--" : time.format(DateTimeFormatter.ofPattern("hh:mm")));
        amPmView.setText(time == null ? "" : time.format(DateTimeFormatter.ofPattern("a")));
    }
}
