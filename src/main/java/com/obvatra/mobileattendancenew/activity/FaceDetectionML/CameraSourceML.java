/*
 * Opens the camera with the chosen facing, shows its preview on the given surface and hands each
 * preview frame, with the overlay, to the frame processor.
 */
package com.obvatra.mobileattendancenew.activity.FaceDetectionML;

import android.app.Activity;
import android.view.SurfaceHolder;

import com.obvatra.mobileattendancenew.activity.FaceDetectionML.facedetector.FaceDetectorProcessor;

import java.io.IOException;

import device.CameraDevice;

public class CameraSourceML {
    private final GraphicOverlayML graphicOverlay;
    /** 1 front, 0 back. */
    private int facing = 1;
    private FaceDetectorProcessor frameProcessor;
    private CameraDevice camera;

    public CameraSourceML(Activity activity, GraphicOverlayML graphicOverlay) {
        this.graphicOverlay = graphicOverlay;
    }

    public void setFacing(int facing) {
        this.facing = facing;
    }

    public void setMachineLearningFrameProcessor(FaceDetectorProcessor processor) {
        frameProcessor = processor;
    }

    public void start(SurfaceHolder holder) throws IOException {
        if (camera != null) return;
        camera = CameraDevice.open(facing);
        camera.setPreviewDisplay(holder);
        camera.startPreview(frame -> {
            if (frameProcessor != null) frameProcessor.processBitmap(frame, graphicOverlay);
        });
    }

    public void stop() {
        if (camera != null) camera.release();
        camera = null;
    }

    public void release() {
        stop();
        frameProcessor = null;
    }
}
