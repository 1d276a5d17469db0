/*
 * Reads EXIF data from a stream (android.media.ExifInterface takes streams from API 24).
 */
package unnamed;

import android.media.ExifInterface;

import java.io.IOException;
import java.io.InputStream;

public class ExifCompat {

    public static ExifInterface fromStream(InputStream in) throws IOException {
        return new ExifInterface(in);
    }
}
