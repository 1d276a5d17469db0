// Stand-in for the device's camera (a JVM host has none): it "sees" the image file named by the
// system property camera.image (unset or unreadable: it sees nothing, so no frame is delivered).
package device;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

public final class CameraDevice {
    /** Time between two preview frames. */
    private static final long FRAME_MS = 100;

    public interface FrameCallback {
        void onFrame(Bitmap frame);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private FrameCallback callback;
    private SurfaceHolder display;

    private final Runnable nextFrame = new Runnable() {
        @Override
        public void run() {
            Bitmap frame = frame();
            if (frame != null && display != null) show(frame);
            if (frame != null && callback != null) callback.onFrame(frame);
            if (callback != null) handler.postDelayed(this, FRAME_MS);
        }
    };

    private CameraDevice() {
    }

    public static CameraDevice open(int facing) {
        return new CameraDevice();
    }

    /** What the camera sees now, or null. */
    public static Bitmap frame() {
        String path = System.getProperty("camera.image");
        try {
            byte[] image = path == null ? null : Files.readAllBytes(Paths.get(path));
            return image == null ? null : BitmapFactory.decodeByteArray(image, 0, image.length);
        } catch (IOException e) {
            return null;
        }
    }

    /** The surface that shows the preview frames, as android.hardware.Camera#setPreviewDisplay. */
    public void setPreviewDisplay(SurfaceHolder holder) {
        display = holder;
    }

    private void show(Bitmap frame) {
        Canvas canvas = display.lockCanvas();
        if (canvas == null) return;
        canvas.drawBitmap(frame, null, new Rect(0, 0, canvas.getWidth(), canvas.getHeight()), null);
        display.unlockCanvasAndPost(canvas);
    }

    /** Delivers a frame on the main thread every FRAME_MS until stopPreview. */
    public void startPreview(FrameCallback callback) {
        stopPreview();
        this.callback = callback;
        handler.post(nextFrame);
    }

    public void stopPreview() {
        callback = null;
        handler.removeCallbacks(nextFrame);
    }

    /** A still picture of what the camera sees, as JPEG bytes, or null. */
    public byte[] takePicture() {
        Bitmap frame = frame();
        if (frame == null) return null;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    public void release() {
        stopPreview();
    }
}
