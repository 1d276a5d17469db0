/*
 * Device helpers for the cameras: the camera check, the preview and picture sizes nearest a target
 * edge, the files an attendance capture and a leave or claim photo are written to, and the preview surface.
 */
package com.obvatra.mobileattendancenew.common;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class Hardware {

    /**
     * Static helpers around the android.hardware.Camera API, plus a SurfaceView that shows its
     * preview.
     */
    public static class Camera {

        public static android.hardware.Camera.Size determineBestPreviewSize(android.hardware.Camera.Parameters parameters, int size) {
            return nearest(parameters.getSupportedPreviewSizes(), size);
        }

        public static android.hardware.Camera.Size determineBestPictureSize(android.hardware.Camera.Parameters parameters, int size) {
            return nearest(parameters.getSupportedPictureSizes(), size);
        }

        /** The size whose longer edge is closest to the target. */
        private static android.hardware.Camera.Size nearest(List<android.hardware.Camera.Size> sizes, int size) {
            android.hardware.Camera.Size best = sizes.get(0);
            for (android.hardware.Camera.Size s : sizes) {
                if (Math.abs(Math.max(s.width, s.height) - size) < Math.abs(Math.max(best.width, best.height) - size)) best = s;
            }
            return best;
        }

        public static boolean checkCameraHardware(Context context) {
            // FEATURE_CAMERA_ANY is true for a front, back or external camera, not only a back
            // one.
            return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
        }

        /** The full-size attendance capture. */
        public static File getAttendanceMediaFile(Context context) {
            // Both media files come from Utility.getMediaFile under fixed names, so each new
            // capture reuses the same path as the one before it.
            return Utility.getMediaFile(context, "attendance");
        }

        public static File getLeaveMediaFile(Context context) {
            return Utility.getMediaFile(context, "leave_attachment");
        }

        /** Shows the camera's live picture. */
        public static class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
            /**
             * The camera is opened by the caller and handed in. This view starts the preview on it
             * but never releases it.
             */
            private final android.hardware.Camera camera;

            public CameraPreview(Context context, android.hardware.Camera camera) {
                super(context);
                this.camera = camera;
                // Registers itself for surface events; the preview can start only once
                // surfaceCreated delivers a ready surface.
                getHolder().addCallback(this);
            }

            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                try {
                    // The display must be attached before startPreview. A failure of either call
                    // is only logged, which leaves the view blank.
                    camera.setPreviewDisplay(holder);
                    camera.startPreview();
                } catch (IOException | RuntimeException e) {
                    Log.e("CameraPreview", "Error starting camera preview", e);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
            }
        }
    }
}
