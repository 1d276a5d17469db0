/*
 * Cuts the first face out of a camera frame: a box of the output's aspect ratio centred on the
 * face and scale times its size (kept inside the frame), scaled to the output size and JPEG-encoded.
 */
package com.obvatra.mobileattendancenew.activity.FaceDetectionML.facedetector;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;

import com.google.mlkit.vision.face.Face;

import java.io.ByteArrayOutputStream;
import java.util.List;

public class FaceCenterCrop {
    private final int width;
    private final int height;
    /**
     * Multiplier on the larger side of the face box.
     */
    private final int scale;

    public interface FaceCenterCropListener {
        void onTransform(Bitmap croppedFace, byte[] jpegBytes);

        void onFailure();
    }

    public FaceCenterCrop(Context context, int width, int height, int scale) {
        this.width = width;
        this.height = height;
        this.scale = scale;
    }

    public void cropFace(Bitmap frame, List<Face> faces, FaceCenterCropListener listener) {
        // Missing frame or no faces reports failure instead of cropping.
        if (frame == null || faces == null || faces.isEmpty()) {
            listener.onFailure();
            return;
        }
        Rect face = faces.get(0).getBoundingBox();
        int side = Math.max(face.width(), face.height()) * scale;
        // Example: a 100x120 face with scale 2 gives side 240; for a 480x640 output, w =
        // 240*480/640 = 180 and h = 240, matching 3:4.
        int w = width >= height ? side : side * width / height;
        int h = height >= width ? side : side * height / width;
        // Shrinks to fit while keeping the ratio; the long product avoids int overflow. With a
        // 150-wide frame, 180x240 becomes 150x200.
        if (w > frame.getWidth()) {
            h = (int) ((long) h * frame.getWidth() / w);
            w = frame.getWidth();
        }
        if (h > frame.getHeight()) {
            w = (int) ((long) w * frame.getHeight() / h);
            h = frame.getHeight();
        }
        // Centres the box on the face, then clamps it so it stays inside the frame, x between 0
        // and width - w.
        int x = Math.max(0, Math.min(frame.getWidth() - w, face.centerX() - w / 2));
        int y = Math.max(0, Math.min(frame.getHeight() - h, face.centerY() - h / 2));
        // Scaled to the exact output size, then JPEG at quality 80; both bitmap and bytes go to
        // the listener.
        Bitmap cropped = Bitmap.createScaledBitmap(Bitmap.createBitmap(frame, x, y, w, h), width, height, true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        cropped.compress(Bitmap.CompressFormat.JPEG, 80, out);
        listener.onTransform(cropped, out.toByteArray());
    }
}
