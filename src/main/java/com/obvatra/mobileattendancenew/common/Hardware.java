/*
 * Device helpers. Camera: picks preview and picture sizes near a target edge, names the files
 * that captures are saved to, and shows a camera's live preview.
 */
package com.obvatra.mobileattendancenew.common;

import android.content.Context;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class Hardware {

    public static class Camera {

        public static android.hardware.Camera.Size determineBestPreviewSize(android.hardware.Camera.Parameters parameters, int imageSize) {
            return closestSize(parameters.getSupportedPreviewSizes(), imageSize);
        }

        public static android.hardware.Camera.Size determineBestPictureSize(android.hardware.Camera.Parameters parameters, int imageSize) {
            return closestSize(parameters.getSupportedPictureSizes(), imageSize);
        }

        /** The size whose longer edge is nearest to imageSize. */
        private static android.hardware.Camera.Size closestSize(List<android.hardware.Camera.Size> sizes, int imageSize) {
            android.hardware.Camera.Size best = sizes.get(0);
            for (android.hardware.Camera.Size size : sizes) {
                if (Math.abs(Math.max(size.width, size.height) - imageSize) < Math.abs(Math.max(best.width, best.height) - imageSize)) {
                    best = size;
                }
            }
            return best;
        }

        /** The file a leave or claim attachment capture is saved to. */
        public static File getLeaveMediaFile(Context context) {
            return Utility.getMediaFile(context, "leave_attachment");
        }

        /** Shows the camera's preview on its surface once the surface exists. */
        public static class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
            private final android.hardware.Camera camera;

            public CameraPreview(Context context, android.hardware.Camera camera) {
                super(context);
                this.camera = camera;
                getHolder().addCallback(this);
            }

            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                try {
                    camera.setPreviewDisplay(holder);
                    camera.startPreview();
                } catch (IOException | RuntimeException e) {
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
