/*
 * Requests that read the user's data from the HR server and keep what the screens show; each
 * nested class reports to the listener its caller passes.
 */
package com.obvatra.mobileattendancenew.common;

import android.content.Context;
import android.util.Base64;

import com.google.gson.JsonObject;
import com.obvatra.mobileattendancenew.interfaces.OnCompleteListener;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

public class Fetch {

    /** Downloads the user's registered face and keeps it, with its template, on this device. */
    public static class AttendanceUserProfile {
        private final OnCompleteListener listener;

        public AttendanceUserProfile(OnCompleteListener listener) {
            this.listener = listener;
        }

        public void downloadEmployeeImage(Context context, String attendanceUserId) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("CustomerGUID", Utility.getGUID(context));
            params.put("AttendanceUserId", attendanceUserId);
            ApiHandler.<JsonObject>post(context, "GetEmployeeFaceImage", params, JsonObject.class, (response, error) -> {
                if (response == null) {
                    listener.onCompleted(false, 0, null, error);
                    return;
                }
                boolean success = response.get("IsSuccess").getAsBoolean();
                if (success) {
                    byte[] image = Base64.decode(response.get("FaceImage").getAsString(), Base64.DEFAULT);
                    try (FileOutputStream out = new FileOutputStream(Utility.getMediaFile(context, "registeredFace"))) {
                        out.write(image);
                    } catch (IOException e) {
                        success = false;
                    }
                    Utility.saveTemplateFromByteArray(new FaceHandler(context).getTemplate(image), context);
                }
                listener.onCompleted(success, 200, response, response.get("Message").getAsString());
            });
        }
    }
}
