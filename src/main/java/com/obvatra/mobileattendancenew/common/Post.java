/*
 * Requests that send the user's data to the HR server; each nested class reports to the listener
 * its caller passes.
 */
package com.obvatra.mobileattendancenew.common;

import android.content.Context;

import com.google.gson.JsonObject;
import com.obvatra.customviews.utils.SharedPreferences;
import com.obvatra.mobileattendancenew.R;
import com.obvatra.mobileattendancenew.interfaces.OnFetchCompletedListener;

import java.util.HashMap;

public class Post {

    /** Registers this device's push token for the signed-in employee. */
    public static class PushNotificationRegistration {
        private final OnFetchCompletedListener listener;

        public PushNotificationRegistration(OnFetchCompletedListener listener) {
            this.listener = listener;
        }

        public void postRegisterDevice(Context context) {
            String file = context.getString(R.string.sp_app);
            HashMap<String, Object> params = new HashMap<>();
            params.put("CustomerGUID", Utility.getGUID(context));
            params.put("EmpCode", Utility.getEmployeeCode(context));
            params.put("DeviceId", SharedPreferences.getString(context, file, context.getString(R.string.sp_device_unique)));
            params.put("Token", SharedPreferences.getString(context, file, context.getString(R.string.sp_fcm_token)));
            params.put("Platform", "Android");
            ApiHandler.<JsonObject>post(context, "RegisterDevice", params, JsonObject.class, (response, error) ->
                    listener.onCompleted(response != null && response.get("Status").getAsBoolean()));
        }
    }
}
