/*
 * Dashboard presenter for the employee's registered face: downloads it from the server into the
 * file that face attendance compares against, then reports onDownloadImageCompleted.
 */
package com.obvatra.mobileattendancenew.activity.Initial;

import android.content.Context;

import com.obvatra.customviews.utils.SharedPreferences;
import com.obvatra.mobileattendancenew.R;
import com.obvatra.mobileattendancenew.common.Fetch;

public class AppDashBoardPresenter {

    public interface AppDashBoardPresenterCallback {
        void onCompleted(boolean success, int status, Object errorObject, String errorMessage, int reason);

        void onDownloadImageCompleted(boolean success, int status);
    }

    /**
     * One callback for the presenter's lifetime.
     */
    private final AppDashBoardPresenterCallback callback;

    public AppDashBoardPresenter(AppDashBoardPresenterCallback callback) {
        this.callback = callback;
    }

    /**
     * status is returned unchanged in onDownloadImageCompleted, so the caller can tell which
     * request finished.
     */
    public void getEmployeeFaceImage(Context context, int status) {
        // Read as text whether the id was stored as a string or a number; null when absent.
        String attendanceUserId = SharedPreferences.getString(context, context.getString(R.string.sp_app), context.getString(R.string.sp_attendanceuserid));
        // Only the success flag is forwarded; error code, response and message are dropped, and
        // onCompleted is not called from here.
        new Fetch.AttendanceUserProfile((isSuccess, errorCode, response, errorMessage) -> callback.onDownloadImageCompleted(isSuccess, status))
                .downloadEmployeeImage(context, attendanceUserId);
    }
}
