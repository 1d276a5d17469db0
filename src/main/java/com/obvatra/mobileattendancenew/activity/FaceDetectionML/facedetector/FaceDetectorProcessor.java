/*
 * Runs ML Kit face detection on each camera frame. It passes the frame and its faces to the
 * listener, then reports the face, mapped to overlay pixels, to the shared AttendanceFaceObject.
 */
package com.obvatra.mobileattendancenew.activity.FaceDetectionML.facedetector;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.SystemClock;

import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.face.FaceDetection;
import com.google.mlkit.vision.face.FaceDetector;
import com.google.mlkit.vision.face.FaceDetectorOptions;
import com.obvatra.mobileattendancenew.activity.FaceDetectionML.GraphicOverlayML;
import com.obvatra.mobileattendancenew.activity.FaceDetectionML.InferenceInfoGraphic;

public class FaceDetectorProcessor {
    private final FaceDetector detector;
    private final AttendanceFaceObject attendanceFaceObject;
    /**
     * Optional; without it, each result still updates the overlay and the face object.
     */
    private FaceDetectionResultListener listener;

    public FaceDetectorProcessor(Context context, FaceDetectorOptions options, AttendanceFaceObject attendanceFaceObject) {
        detector = FaceDetection.getClient(options);
        this.attendanceFaceObject = attendanceFaceObject;
    }

    public void setFaceDetectionResultListener(FaceDetectionResultListener listener) {
        this.listener = listener;
    }

    public void processBitmap(Bitmap frame, GraphicOverlayML overlay) {
        // Start time for the detection duration shown by the info graphic.
        long start = SystemClock.elapsedRealtime();
        // Rotation 0: the frame is treated as already upright.
        detector.process(InputImage.fromBitmap(frame, 0))
                .addOnSuccessListener(faces -> {
                    // Cleared on each result so only this frame's graphics remain, with the timing
                    // graphic added first.
                    overlay.clear();
                    overlay.add(new InferenceInfoGraphic(overlay, SystemClock.elapsedRealtime() - start, null));
                    // The listener sees the faces before the shared face object is updated.
                    if (listener != null) listener.onSuccess(frame, faces, overlay);
                    RectF box = null;
                    if (!faces.isEmpty()) {
                        // the frame is stretched over the overlay; the screen stands in until it is laid out
                        float sx = (overlay.getWidth() > 0 ? overlay.getWidth() : overlay.getResources().getDisplayMetrics().widthPixels) / (float) frame.getWidth();
                        float sy = (overlay.getHeight() > 0 ? overlay.getHeight() : overlay.getResources().getDisplayMetrics().heightPixels) / (float) frame.getHeight();
                        // Only the first face is reported.
                        Rect b = faces.get(0).getBoundingBox();
                        box = new RectF(b.left * sx, b.top * sy, b.right * sx, b.bottom * sy);
                    }
                    // With no face the box is null and the count 0; the message is "Hold still" in
                    // both cases.
                    attendanceFaceObject.setFace(box, faces.size(), "Hold still");
                })
                .addOnFailureListener(e -> {
                    // Failures go only to the listener; the overlay and face object keep their
                    // previous state.
                    if (listener != null) listener.onFailure(e);
                });
    }
}
