/*
 * The attendance screen that the dashboard opens: the clock screen, and on a kiosk also the kiosk
 * face registration.
 */
package com.obvatra.mobileattendancenew.activity.attendance;

import android.os.Bundle;

import com.obvatra.mobileattendancenew.R;
import com.obvatra.mobileattendancenew.activity.base.BaseActivity;
import com.obvatra.mobileattendancenew.common.Utility;
import com.obvatra.mobileattendancenew.fragment.attendance.Attendance;
import com.obvatra.mobileattendancenew.fragment.attendance.AttendanceFace;

public class AttendanceMainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance_main);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.clockContainer, new Attendance()).commit();
            if (Utility.isKioskModeEnabled(this))
                getSupportFragmentManager().beginTransaction().add(R.id.kioskContainer, new AttendanceFace()).commit();
        }
    }
}
