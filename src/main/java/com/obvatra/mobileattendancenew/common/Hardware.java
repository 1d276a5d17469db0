/*
 * Device helpers; Camera holds the camera checks and the files that captures are written to.
 */
package com.obvatra.mobileattendancenew.common;

import android.content.Context;
import android.content.pm.PackageManager;

import java.io.File;

public class Hardware {

    public static class Camera {

        public static boolean checkCameraHardware(Context context) {
            return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
        }

        /** The full-size attendance capture. */
        public static File getAttendanceMediaFile(Context context) {
            return Utility.getMediaFile(context, "attendance");
        }
    }
}
