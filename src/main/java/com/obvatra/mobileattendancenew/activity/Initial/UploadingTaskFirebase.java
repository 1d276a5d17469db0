/*
 * The app's Firebase storage and database node; the dashboard listens on the node for changes that
 * ask it to refresh the user's status.
 */
package com.obvatra.mobileattendancenew.activity.Initial;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

public class UploadingTaskFirebase {
    public static DatabaseReference dbReference() {
        return FirebaseDatabase.getInstance().getReference();
    }
}
