// Stand-in for Google ML Kit (on-device ML; not on Maven Central): makes face detectors.
package com.google.mlkit.vision.face;

public class FaceDetection {
    public static FaceDetector getClient(FaceDetectorOptions options) {
        return new FaceDetector(options);
    }
}
