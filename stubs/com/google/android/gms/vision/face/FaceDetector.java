// Stand-in for Google Mobile Vision (needs Google Play services on a device): finds the face with
// device.FaceFinder; the face keeps id 0 from frame to frame, so it is tracked.
package com.google.android.gms.vision.face;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.SparseArray;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;

import device.FaceFinder;

/**
 * The builder keeps only setMinFaceSize and ignores the context, landmark, classification,
 * tracking, mode and prominent-face settings that Mobile Vision's detector honours.
 */
public class FaceDetector extends Detector<Face> {
    public static final int ALL_LANDMARKS = 1;
    public static final int ALL_CLASSIFICATIONS = 1;
    public static final int FAST_MODE = 0;

    private float minFaceSize = 0.1f;

    @Override
    public SparseArray<Face> detect(Frame frame) {
        SparseArray<Face> faces = new SparseArray<>();
        Rect box = frame.getBitmap() == null ? null : FaceFinder.find(frame.getBitmap(), minFaceSize);
        if (box != null) faces.put(0, new Face(new PointF(box.left, box.top), box.width(), box.height()));
        return faces;
    }

    public static class Builder {
        private final FaceDetector detector = new FaceDetector();

        public Builder(Context context) {
        }

        public Builder setLandmarkType(int type) {
            return this;
        }

        public Builder setClassificationType(int type) {
            return this;
        }

        public Builder setTrackingEnabled(boolean enabled) {
            return this;
        }

        public Builder setMode(int mode) {
            return this;
        }

        public Builder setProminentFaceOnly(boolean prominentOnly) {
            return this;
        }

        public Builder setMinFaceSize(float proportionalMinFaceSize) {
            detector.minFaceSize = proportionalMinFaceSize;
            return this;
        }

        public FaceDetector build() {
            return detector;
        }
    }
}
