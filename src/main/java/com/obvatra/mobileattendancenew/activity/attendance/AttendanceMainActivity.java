/*
 * The attendance screen that the dashboard opens: the clock screen, on a kiosk also the kiosk
 * face registration, and for a schedule super admin (stored by the dashboard) the branch schedule.
 */
package com.obvatra.mobileattendancenew.activity.attendance;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obvatra.customviews.utils.SharedPreferences;
import com.obvatra.mobileattendancenew.R;
import com.obvatra.mobileattendancenew.activity.BranchSchedule.BranchScheduleActivity;
import com.obvatra.mobileattendancenew.activity.base.BaseActivity;
import com.obvatra.mobileattendancenew.common.Utility;
import com.obvatra.mobileattendancenew.fragment.attendance.Attendance;
import com.obvatra.mobileattendancenew.fragment.attendance.AttendanceFace;

public class AttendanceMainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance_main);
        View branchSchedule = findViewById(R.id.branchSchedule);
        if (SharedPreferences.getBoolean(this, getString(R.string.sp_app), "scheduleSuperAdmin"))
            branchSchedule.setVisibility(View.VISIBLE);
        branchSchedule.setOnClickListener(v -> startActivity(new Intent(this, BranchScheduleActivity.class)));
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.clockContainer, new Attendance()).commit();
            if (Utility.isKioskModeEnabled(this))
                getSupportFragmentManager().beginTransaction().add(R.id.kioskContainer, new AttendanceFace()).commit();
        }
    }
}
