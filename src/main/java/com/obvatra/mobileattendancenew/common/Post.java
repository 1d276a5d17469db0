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
import com.obvatra.mobileattendancenew.interfaces.OnFetchCompletedMessageListener;
import com.obvatra.mobileattendancenew.models.leave.cancel.CancellationRequest;
import com.obvatra.mobileattendancenew.models.leave.update.AttachmentRequest;
import com.obvatra.mobileattendancenew.models.leave.update.RemarksRequest;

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

    // --- leave ---
    /** The language code requests carry; English until the user picks another. */
    public static String getLanguage(String currentLanguage) {
        return currentLanguage == null ? "en" : currentLanguage;
    }

    /** Adds or removes a leave's attachment, or changes its remarks. */
    public static class LeaveUpdate {
        private final OnFetchCompletedMessageListener listener;

        public LeaveUpdate(OnFetchCompletedMessageListener listener) {
            this.listener = listener;
        }

        public void postLeaveUpdateAttachment(Context context, AttachmentRequest request) {
            ApiHandler.post(context, "UpdateLeaveAttachment", request, JsonObject.class, statusReply(listener));
        }

        public void postLeaveUpdateRemarks(Context context, RemarksRequest request) {
            ApiHandler.post(context, "UpdateLeaveRemarks", request, JsonObject.class, statusReply(listener));
        }
    }

    /** Cancels a whole leave or some of its dates. */
    public static class LeaveCancel {
        private final OnFetchCompletedMessageListener listener;

        public LeaveCancel(OnFetchCompletedMessageListener listener) {
            this.listener = listener;
        }

        public void postLeaveCancel(Context context, CancellationRequest request) {
            ApiHandler.post(context, "CancelLeave", request, JsonObject.class, statusReply(listener));
        }
    }

    /** Hands a {"Status","Message"} reply (code 200) or the failure's message (code 0) on. */
    private static ApiHandler.ResponseCallback<JsonObject> statusReply(OnFetchCompletedMessageListener listener) {
        return (response, error) -> {
            if (response == null) listener.onCompleted(false, 0, error);
            else listener.onCompleted(response.get("Status").getAsBoolean(), 200, response.get("Message").getAsString());
        };
    }
}
