/*
 * The kiosk's face registration: captures the user's face on AttendanceFaceRegisterActivity
 * (kiosk mode 1) and uploads it for the user.
 */
package com.obvatra.mobileattendancenew.fragment.attendance;

import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.obvatra.customviews.utils.SharedPreferences;
import com.obvatra.mobileattendancenew.R;
import com.obvatra.mobileattendancenew.activity.attendance.AttendanceFaceRegisterActivity;
import com.obvatra.mobileattendancenew.common.AlertHandler;
import com.obvatra.mobileattendancenew.common.Post;
import com.obvatra.mobileattendancenew.common.Utility;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;

/**
 * Runs one registration round trip: the button opens the capture screen, and onActivityResult
 * uploads the file that screen wrote.
 */
public class AttendanceFace extends Fragment {
    /** Request code of the kiosk capture, which also returns it as its result code. */
    public static final int REQUEST_CODE_KIOSK_REGISTER_USER = 103;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_attendance_face, container, false);
        view.findViewById(R.id.kioskRegisterButton).setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), AttendanceFaceRegisterActivity.class);
            // Mode 1 is the kiosk capture mode passed under "isFromClockin".
            intent.putExtra("isFromClockin", 1);
            startActivityForResult(intent, REQUEST_CODE_KIOSK_REGISTER_USER);
        });
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The upload depends on the request code, a non-null result intent and the captured file
        // existing. resultCode is not checked. When the file is missing, nothing is sent.
        File face = Utility.getMediaFile(getContext(), "registerFolder");
        if (requestCode != REQUEST_CODE_KIOSK_REGISTER_USER || data == null || !face.exists()) return;
        ArrayList<String> faces = new ArrayList<>();
        try {
            // Base64.DEFAULT breaks the text into lines, unlike the NO_WRAP encoding used by
            // Attendance's clock post. If the file cannot be read, the method returns without
            // uploading or showing anything.
            faces.add(Base64.encodeToString(Files.readAllBytes(face.toPath()), Base64.DEFAULT));
        } catch (IOException e) {
            return;
        }
        // The single image goes up as a one-element list for the attendance user id stored in
        // shared preferences. The server's message is shown as an alert whether the call succeeded
        // or not.
        new Post.Attendance((success, code, message) -> AlertHandler.showAlertDialog(message, getActivity()))
                .faceRegister(getContext(), faces, SharedPreferences.getString(getContext(), getString(R.string.sp_app), getString(R.string.sp_attendanceuserid)));
    }
}
