/*
 * Gets each frame that FaceDetectorProcessor searched, with the faces found in it.
 */
package com.obvatra.mobileattendancenew.activity.FaceDetectionML.facedetector;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.mlkit.vision.face.Face;
import com.obvatra.mobileattendancenew.activity.FaceDetectionML.GraphicOverlayML;

import java.util.List;

public interface FaceDetectionResultListener {
    void onSuccess(@Nullable Bitmap originalCameraImage, @NonNull List<Face> faces, @NonNull GraphicOverlayML graphicOverlay);

    void onFailure(@NonNull Exception e);
}
