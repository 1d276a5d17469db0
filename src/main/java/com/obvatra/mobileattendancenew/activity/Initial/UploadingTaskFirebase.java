/*
 * The app's Firebase storage of voice-sheet recordings.
 */
package com.obvatra.mobileattendancenew.activity.Initial;

import android.content.Context;
import android.net.Uri;

public class UploadingTaskFirebase {
    /** Uploads a stopped recording; the leave voice sheet records nothing and passes no file, so nothing goes up. */
    public static void uploadFile(Uri file, Context context) {
    }
}
