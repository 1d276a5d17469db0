/*
 * The clock screen: today's clock state and the clock in / out buttons. A clock first proves the
 * face on AttendanceFaceRegisterActivity (registering it first when none is registered on this
 * device), then is kept on the device and posted to the server.
 */
package com.obvatra.mobileattendancenew.fragment.attendance;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvatra.customviews.utils.SharedPreferences;
import com.obvatra.mobileattendancenew.R;
import com.obvatra.mobileattendancenew.activity.attendance.AttendanceFaceRegisterActivity;
import com.obvatra.mobileattendancenew.common.AlertHandler;
import com.obvatra.mobileattendancenew.common.FaceHandler;
import com.obvatra.mobileattendancenew.common.Post;
import com.obvatra.mobileattendancenew.common.Utility;
import com.obvatra.mobileattendancenew.fragment.base.BaseFragment;
import com.obvatra.mobileattendancenew.fragment.homeScreen.AttendanceViewPagerFragment;
import com.obvatra.mobileattendancenew.models.attendance.clock.ClockRequest;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.UUID;

import io.realm.Realm;

public class Attendance extends BaseFragment {
    /** Request codes of the face screens, which also return them as their result codes. */
    public static final int REQUEST_CODE_CLOCKIN_USER = 101;
    public static final int REQUEST_CODE_REGISTER_USER = 102;

    private AttendanceViewPagerFragment clockState;
    /** "IN" or "OUT", chosen by the button. */
    private String clockType;
    /** Failed face checks in a row; from one on, the face screen offers to show the registered face. */
    private int faceNotMatch = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_attendance, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        clockState = new AttendanceViewPagerFragment();
        getChildFragmentManager().beginTransaction().replace(R.id.clockStateContainer, clockState).commit();
        view.findViewById(R.id.clockInButton).setOnClickListener(v -> clock("IN"));
        view.findViewById(R.id.clockOutButton).setOnClickListener(v -> clock("OUT"));
    }

    private void clock(String type) {
        clockType = type;
        if (!new FaceHandler(getContext()).checkFaceRegistered()) {
            openFaceScreen(2, REQUEST_CODE_REGISTER_USER);
        } else {
            openFaceScreen(Utility.isFaceRecognitionRequired(getContext()) ? 0 : 3, REQUEST_CODE_CLOCKIN_USER);
        }
    }

    private void openFaceScreen(int mode, int requestCode) {
        Intent intent = new Intent(getContext(), AttendanceFaceRegisterActivity.class);
        intent.putExtra("isFromClockin", mode);
        intent.putExtra("FailedCountValue", faceNotMatch);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) return;
        if (requestCode == REQUEST_CODE_REGISTER_USER && data.getBooleanExtra("Register Result", false)) {
            openFaceScreen(Utility.isFaceRecognitionRequired(getContext()) ? 0 : 3, REQUEST_CODE_CLOCKIN_USER);
        } else if (requestCode == REQUEST_CODE_CLOCKIN_USER) {
            if (data.getBooleanExtra("Clockin Result", false)) {
                faceNotMatch = 0;
                postClock();
            } else {
                faceNotMatch++;
            }
        }
    }

    /** Keeps the clock with the captured face and posts it; it stays unsent if the post fails. */
    private void postClock() {
        Context context = getContext();
        ClockRequest request = new ClockRequest();
        request.clockId = UUID.randomUUID().toString();
        request.customerGUID = Utility.getGUID(context);
        request.empCode = Utility.getEmployeeCode(context);
        request.attendanceUserId = SharedPreferences.getString(context, getString(R.string.sp_app), getString(R.string.sp_attendanceuserid));
        request.clockType = clockType;
        request.clockDateTime = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        File face = Utility.getMediaFile(context, "vkclock");
        try {
            if (face.exists()) request.faceImage = Base64.encodeToString(Files.readAllBytes(face.toPath()), Base64.NO_WRAP);
        } catch (IOException ignored) {
        }
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.insertOrUpdate(request));
        realm.close();
        clockState.showClockState();
        showLoading();
        new Post.AttendanceClockMyTime((isSuccess, statusCode, message, result) -> {
            hideLoading();
            AlertHandler.showAlertDialog(message, getActivity());
        }).postClockInLuxand(context, request);
    }
}
