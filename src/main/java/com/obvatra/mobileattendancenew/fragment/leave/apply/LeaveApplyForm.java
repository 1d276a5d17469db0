/*
 * The leave apply form; the attachment screens borrow its camera opener.
 */
package com.obvatra.mobileattendancenew.fragment.leave.apply;

import android.hardware.Camera;

import androidx.fragment.app.Fragment;

public class LeaveApplyForm extends Fragment {

    /** The first back-facing camera, or null when it is missing or in use. */
    public static Camera getCameraInstance() {
        Camera camera = null;
        try {
            camera = Camera.open();
        } catch (Exception e) {
        }
        return camera;
    }
}
