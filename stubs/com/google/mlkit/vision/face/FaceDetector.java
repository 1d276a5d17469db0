// Stand-in for Google ML Kit (on-device ML; not on Maven Central): finds the face with
// device.FaceFinder; with tracking on, the face keeps tracking id 0.
package com.google.mlkit.vision.face;

import android.graphics.Rect;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.common.InputImage;

import java.util.ArrayList;
import java.util.List;

import device.FaceFinder;

public class FaceDetector {
    private final FaceDetectorOptions options;

    FaceDetector(FaceDetectorOptions options) {
        this.options = options;
    }

    public Task<List<Face>> process(InputImage image) {
        List<Face> faces = new ArrayList<>();
        try {
            Rect box = FaceFinder.find(image.getBitmapInternal(), options.minFaceSize);
            if (box != null) faces.add(new Face(box, options.tracking ? 0 : null));
            return new Task<>(faces, null);
        } catch (RuntimeException e) {
            return new Task<>(null, e);
        }
    }

    public void close() {
    }
}
