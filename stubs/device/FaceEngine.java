// Stand-in for the face-template engine behind FaceHandler (a licensed native SDK): it finds the
// face in the image first, as FaceFinder finds it, and again inside that region until no smaller
// one shows, so a whole camera frame and the face crop taken from it give the same template; a
// template is that region scaled to 32x32 grey levels, and two templates are compared pixel by pixel.
package device;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;

public final class FaceEngine {
    private static final int SIZE = 32;

    private FaceEngine() {
    }

    public static byte[] template(Bitmap face) {
        Rect box;
        while ((box = FaceFinder.find(face, 0f)) != null && (box.width() < face.getWidth() || box.height() < face.getHeight()))
            face = Bitmap.createBitmap(face, box.left, box.top, box.width(), box.height());
        Bitmap small = Bitmap.createScaledBitmap(face, SIZE, SIZE, true);
        byte[] t = new byte[SIZE * SIZE];
        for (int i = 0; i < t.length; i++) {
            int c = small.getPixel(i % SIZE, i / SIZE);
            t[i] = (byte) ((Color.red(c) + Color.green(c) + Color.blue(c)) / 3);
        }
        return t;
    }

    /** Similarity of two templates in percent: 100 less the mean grey-level difference as a percentage. */
    public static float similarity(byte[] a, byte[] b) {
        if (a.length != b.length) return 0f;
        long diff = 0;
        for (int i = 0; i < a.length; i++) diff += Math.abs((a[i] & 0xFF) - (b[i] & 0xFF));
        return 100f - diff * 100f / (255f * a.length);
    }
}
