/*
 * The app's push messaging service: each new registration token the push service hands the app
 * is stored and registered with the server through Token.
 */
package com.obvatra.mobileattendancenew.firebase;

import com.google.firebase.messaging.FirebaseMessagingService;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    @Override
    public void onNewToken(String token) {
        Token.sendTokenToServer(token, this);
    }
}
