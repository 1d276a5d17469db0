// Stand-in for Google Mobile Vision (needs Google Play services on a device): the camera
// (device.CameraDevice) shows its preview on the given surface, feeds its frames to the detector
// and takes JPEG pictures.
package com.google.android.gms.vision;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

import com.google.android.gms.common.images.Size;

import java.io.IOException;

import device.CameraDevice;

public class CameraSource {
    public static final int CAMERA_FACING_BACK = 0;
    public static final int CAMERA_FACING_FRONT = 1;

    private final Detector<?> detector;
    private int facing = CAMERA_FACING_BACK;
    private CameraDevice camera;

    private CameraSource(Detector<?> detector) {
        this.detector = detector;
    }

    public CameraSource start(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            camera = CameraDevice.open(facing);
            camera.setPreviewDisplay(holder);
            camera.startPreview(frame -> detector.receiveFrame(new Frame.Builder().setBitmap(frame).build()));
        }
        return this;
    }

    public void stop() {
        if (camera != null) camera.release();
        camera = null;
    }

    public void release() {
        stop();
    }

    /** Size of the frames the camera delivers, or null before start or while it sees nothing. */
    public Size getPreviewSize() {
        android.graphics.Bitmap frame = camera == null ? null : CameraDevice.frame();
        return frame == null ? null : new Size(frame.getWidth(), frame.getHeight());
    }

    /** Takes a picture while the preview runs; the callback gets the JPEG bytes on the main thread. */
    public void takePicture(ShutterCallback shutter, PictureCallback picture) {
        if (camera == null) return;
        byte[] jpeg = camera.takePicture();
        if (jpeg == null) return;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (shutter != null) shutter.onShutter();
            picture.onPictureTaken(jpeg);
        });
    }

    public interface ShutterCallback {
        void onShutter();
    }

    public interface PictureCallback {
        void onPictureTaken(byte[] data);
    }

    public static class Builder {
        private final CameraSource source;

        public Builder(Context context, Detector<?> detector) {
            source = new CameraSource(detector);
        }

        public Builder setFacing(int facing) {
            source.facing = facing;
            return this;
        }

        public Builder setRequestedPreviewSize(int width, int height) {
            return this;
        }

        public Builder setRequestedFps(float fps) {
            return this;
        }

        public Builder setAutoFocusEnabled(boolean enabled) {
            return this;
        }

        public CameraSource build() {
            return source;
        }
    }
}
