// Stand-in for on-device face detection (Mobile Vision / ML Kit need their device models): the
// face is the bounding box of the frame's non-background region; the background is the colour
// of the top-left pixel.
package device;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;

public final class FaceFinder {
    /** A pixel whose channels differ from the background by more than this is part of the face. */
    private static final int THRESHOLD = 40;

    private FaceFinder() {
    }

    /** The face's box in frame pixels, or null when there is none at least minFaceSize of the frame width. */
    public static Rect find(Bitmap frame, float minFaceSize) {
        int w = frame.getWidth(), h = frame.getHeight();
        int[] px = new int[w * h];
        frame.getPixels(px, 0, w, 0, 0, w, h);
        int bg = px[0];
        int left = w, top = h, right = -1, bottom = -1;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int c = px[y * w + x];
                if (Math.abs(Color.red(c) - Color.red(bg)) > THRESHOLD || Math.abs(Color.green(c) - Color.green(bg)) > THRESHOLD
                        || Math.abs(Color.blue(c) - Color.blue(bg)) > THRESHOLD) {
                    left = Math.min(left, x);
                    top = Math.min(top, y);
                    right = Math.max(right, x);
                    bottom = Math.max(bottom, y);
                }
            }
        }
        if (right < 0 || right - left + 1 < minFaceSize * w) return null;
        return new Rect(left, top, right + 1, bottom + 1);
    }
}
