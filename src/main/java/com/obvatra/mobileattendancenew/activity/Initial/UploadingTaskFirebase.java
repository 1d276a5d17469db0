/*
 * The app's Firebase storage and database node; the dashboard listens on the node for changes that
 * ask it to refresh the user's status.
 */
package com.obvatra.mobileattendancenew.activity.Initial;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.storage.FirebaseStorage;

import java.io.File;
import java.util.Arrays;

public class UploadingTaskFirebase {
    public static DatabaseReference dbReference() {
        return FirebaseDatabase.getInstance().getReference();
    }

    /**
     * Uploads a voice sheet recording to the app's storage: file, or when it is null the latest
     * recording (ACMESOFT_*.mp3) in the app's documents folder.
     */
    public static void uploadFileDashboard(Uri file, Context context) {
        if (file == null) {
            File[] recordings = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).listFiles((dir, name) -> name.startsWith("ACMESOFT_"));
            if (recordings == null || recordings.length == 0) {
                return;
            }
            Arrays.sort(recordings);
            file = Uri.fromFile(recordings[recordings.length - 1]);
        }
        FirebaseStorage.getInstance().getReference("voice/" + file.getLastPathSegment()).putFile(file);
    }

    /** The leave voice sheet's name for the same upload. */
    public static void uploadFile(Uri file, Context context) {
        uploadFileDashboard(file, context);
    }
}
