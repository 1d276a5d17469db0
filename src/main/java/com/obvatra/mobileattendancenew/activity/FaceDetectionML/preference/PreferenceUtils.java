/*
 * Face detector settings of the live preview.
 */
package com.obvatra.mobileattendancenew.activity.FaceDetectionML.preference;

import android.content.Context;

import com.google.mlkit.vision.face.FaceDetectorOptions;

public class PreferenceUtils {
    /** A face must be at least 35% of the frame width, as on the Mobile Vision screen's front camera. */
    public static FaceDetectorOptions getFaceDetectorOptionsForLivePreview(Context context) {
        return new FaceDetectorOptions.Builder().setMinFaceSize(0.35f).enableTracking().build();
    }
}
