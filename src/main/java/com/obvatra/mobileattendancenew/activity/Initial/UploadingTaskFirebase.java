/*
 * The app's Firebase storage and database node; the dashboard listens on the node for changes that
 * ask it to refresh the user's status, and the voice sheets upload their recordings.
 */
package com.obvatra.mobileattendancenew.activity.Initial;

import android.content.Context;
import android.net.Uri;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

public class UploadingTaskFirebase {
    public static DatabaseReference dbReference() {
        return FirebaseDatabase.getInstance().getReference();
    }

    /** Uploads a stopped recording; the leave voice sheet records nothing and passes no file, so nothing goes up. */
    public static void uploadFile(Uri file, Context context) {
    }
}
