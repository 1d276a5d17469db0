/*
 * Dashboard presenter for the employee's registered face: downloads it from the server into the
 * file that face attendance compares against, then reports onDownloadImageCompleted.
 */
package com.obvatra.mobileattendancenew.activity.Initial;

import android.content.Context;
import android.util.Base64;

import com.google.gson.JsonObject;
import com.obvatra.mobileattendancenew.common.ApiHandler;
import com.obvatra.mobileattendancenew.common.Utility;

import java.io.FileOutputStream;

public class AppDashBoardPresenter {

    public interface AppDashBoardPresenterCallback {
        void onCompleted(boolean success, int status, Object errorObject, String errorMessage, int reason);

        void onDownloadImageCompleted(boolean success, int status);
    }

    private final AppDashBoardPresenterCallback callback;

    public AppDashBoardPresenter(AppDashBoardPresenterCallback callback) {
        this.callback = callback;
    }

    public void getEmployeeFaceImage(Context context, int status) {
        ApiHandler.<JsonObject>post(context, "EmployeeFaceImage", ApiHandler.identity(context), JsonObject.class, (response, error) -> {
            boolean success = false;
            if (response != null && response.has("FaceImage") && !response.get("FaceImage").isJsonNull()) {
                try (FileOutputStream out = new FileOutputStream(Utility.getMediaFile(context, "registerFolder"))) {
                    out.write(Base64.decode(response.get("FaceImage").getAsString(), Base64.DEFAULT));
                    success = true;
                } catch (Exception ignored) {
                }
            }
            callback.onDownloadImageCompleted(success, status);
        });
    }
}
