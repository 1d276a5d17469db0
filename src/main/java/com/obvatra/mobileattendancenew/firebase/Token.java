/*
 * Sends a device registration request for push notifications, but only when a customer GUID is
 * stored in the app's shared preferences.
 */
package com.obvatra.mobileattendancenew.firebase;

import android.content.Context;

import com.obvatra.customviews.utils.SharedPreferences;
import com.obvatra.mobileattendancenew.R;
import com.obvatra.mobileattendancenew.common.Post;
import com.obvatra.mobileattendancenew.interfaces.OnFetchCompletedListener;

class Token {
    public static void sendTokenToServer(String tokenid, Context context) {
        SharedPreferences.set(context, context.getString(R.string.sp_app), context.getString(R.string.sp_fcm_token), tokenid);
        String cNumber = SharedPreferences.getString(context, context.getString(R.string.sp_app), context.getString(R.string.sp_customerguid));
        if (cNumber != null) {
            // The completion callback is empty, so the outcome of the request, success or failure,
            // is not reported anywhere.
            OnFetchCompletedListener onFetchCompletedListener = new OnFetchCompletedListener() {
                @Override
                public void onCompleted(boolean result) {
                }
            };
            new Post.PushNotificationRegistration(onFetchCompletedListener).postRegisterDevice(context);
        }

    }

    public Token() {
    }
}
