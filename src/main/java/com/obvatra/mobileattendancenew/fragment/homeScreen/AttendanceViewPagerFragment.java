/*
 * Attendance summary page of the home pager: last update, in/out times with their hours, late,
 * under and OT times, and a history button. ButterKnife binds the views; the hosting attendance
 * screen fills them.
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

import butterknife.ButterKnife;
import butterknife.Unbinder;

public class AttendanceViewPagerFragment extends Fragment {
    TextView lastTimeUpdateTextView, inTimeTextView, inTimeHourlyTextView, outTimeTextView, outTimeHourlyTextView,
            timeLateTextView, timeUnderTextView, timeOtTextView;
    AppCompatButton viewHistory;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_attendance_view_pager, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
