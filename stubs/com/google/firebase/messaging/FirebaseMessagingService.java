/*
 * Stand-in for Firebase Cloud Messaging's FirebaseMessagingService (the served AAR needs Play services
 * and Firebase's core, which clash with the stand-ins here): a plain service whose onNewToken the push
 * service calls with the device's new registration token.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class FirebaseMessagingService extends Service {

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
