// Stand-in for Google ML Kit (on-device ML; not on Maven Central): face detector settings.
package com.google.mlkit.vision.face;

public class FaceDetectorOptions {
    float minFaceSize = 0.1f;
    boolean tracking;

    public static class Builder {
        private final FaceDetectorOptions options = new FaceDetectorOptions();

        public Builder setMinFaceSize(float minFaceSize) {
            options.minFaceSize = minFaceSize;
            return this;
        }

        public Builder enableTracking() {
            options.tracking = true;
            return this;
        }

        public FaceDetectorOptions build() {
            return options;
        }
    }
}
