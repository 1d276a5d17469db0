/*
 * Dashboard presenter: the user's kind (group, kiosk, employee code, customer), the licence and
 * meeting-room checks, the background work the dashboard starts (employee details, attendance
 * sync, the connectivity service) and logout, whose outcome goes to the callback.
 */
package com.obvatra.mobileattendancenew.activity.Initial.upgradedDashboard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.obvatra.customviews.utils.SharedPreferences;
import com.obvatra.mobileattendancenew.R;
import com.obvatra.mobileattendancenew.common.ApiHandler;
import com.obvatra.mobileattendancenew.common.AttendanceHandler;
import com.obvatra.mobileattendancenew.common.Utility;
import com.obvatra.mobileattendancenew.meetingRoomModule.models.MeetingLicenseCheckResponse;
import com.obvatra.mobileattendancenew.models.attendance.clock.ClockRequest;
import com.obvatra.mobileattendancenew.service.ConnectivityService;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import io.realm.Realm;

public class UpgradedAppDashBoardPresenter {

    public interface AppDashBoardPresenterCallback {
        void onCompleted(boolean success, int status, Object errorObject, String errorMessage, int reason);
    }

    private final AppDashBoardPresenterCallback callback;
    /** Set by checkMeetingRoomLicense when the company has meeting rooms to book. */
    public boolean meetingRoomLicensed;

    public UpgradedAppDashBoardPresenter(AppDashBoardPresenterCallback callback) {
        this.callback = callback;
    }

    private static String file(Context context) {
        return context.getString(R.string.sp_app);
    }

    /** A group login manages several companies and uses none of the employee modules. */
    public boolean isGroupUser(Context context) {
        return SharedPreferences.getBoolean(context, file(context), "is_group_user");
    }

    public boolean isKioskMode(Context context) {
        return SharedPreferences.getBoolean(context, file(context), "sp_kiosk_mode");
    }

    /** Empty when the login has no employee behind it, null when nobody signed in. */
    public String isUserEmployeeCode(Context context) {
        return Utility.getEmployeeCode(context);
    }

    public int getCustomerId(Context context) {
        return SharedPreferences.getInteger(context, file(context), context.getString(R.string.sp_customerid));
    }

    public String getWebsiteURLLoad(Context context) {
        return SharedPreferences.getString(context, file(context), "company_website_url");
    }

    public boolean checkMobileAttendanceLicense(Context context) {
        return SharedPreferences.getBoolean(context, file(context), context.getString(R.string.sp_appattendance));
    }

    public boolean meetingRoomCustomeCheck(Context context) {
        return !isKioskMode(context) && !isGroupUser(context);
    }

    public boolean meetingLicenseCheck(Context context) {
        return Utility.isOnline(context);
    }

    /** Asks the server whether the company has meeting rooms; the answer is also stored. */
    public void checkMeetingRoomLicense(Context context) {
        ApiHandler.<MeetingLicenseCheckResponse>post(context, "MeetingLicenseCheck", ApiHandler.identity(context), MeetingLicenseCheckResponse.class, (response, error) -> {
            if (response == null) return;
            meetingRoomLicensed = response.isIsSuccess() && response.getMeetingBookingStatus() != null && !response.getMeetingBookingStatus().isEmpty();
            SharedPreferences.set(context, file(context), "sp_meeting_room_license", meetingRoomLicensed);
        });
    }

    public void getUserDetails(Context context) {
        fetchEmployeeDetails(context, false);
    }

    /** Refreshes the employee's details; the dashboard calls it at most every 12 hours. */
    public void getEmployeeDetails(Context context, int status) {
        fetchEmployeeDetails(context, true);
    }

    private void fetchEmployeeDetails(Context context, boolean imageSync) {
        ApiHandler.<JsonObject>post(context, "EmployeeDetails", ApiHandler.identity(context), JsonObject.class, (response, error) -> {
            if (response == null || !response.get("Status").getAsBoolean()) return;
            SharedPreferences.set(context, file(context), context.getString(R.string.sp_employeename), response.get("Name").getAsString());
            SharedPreferences.set(context, file(context), "date_of_birth", response.get("DateOfBirth").getAsString());
            SharedPreferences.set(context, file(context), "date_of_join", response.get("DateOfJoin").getAsString());
            if (imageSync) {
                SharedPreferences.set(context, file(context), context.getString(R.string.sp_imagesynctime), Calendar.getInstance().getTimeInMillis());
            }
        });
    }

    /** Signs the device out on the server; any outcome goes to the callback with the caller's status. */
    public void logoutUser(Activity activity, int status) {
        HashMap<String, Object> params = ApiHandler.identity(activity);
        params.put("DeviceId", SharedPreferences.getString(activity, file(activity), activity.getString(R.string.sp_device_unique)));
        ApiHandler.<JsonObject>post(activity, "Logout", params, JsonObject.class, (response, error) -> {
            boolean success = response != null && response.get("Status").getAsBoolean();
            callback.onCompleted(success, status, response, success ? null : (response != null ? response.get("Message").getAsString() : error), 0);
        });
    }

    // The clock-record jobs below work on the clock requests that the attendance screens keep in
    // Realm (models.attendance.clock.ClockRequest, posted again through AttendanceHandler).
    /** Drops the clocks that the server has and that are more than 30 days old. */
    public void deleteLast30DaySyncedClockData() {
        String monthAgo = LocalDateTime.now().minusDays(30).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            for (ClockRequest clock : r.where(ClockRequest.class).findAll())
                if (clock.synced && clock.clockDateTime.compareTo(monthAgo) < 0) clock.deleteFromRealm();
        });
        realm.close();
    }

    /** Posts the clocks that have not reached the server yet. */
    public void syncAttendance(Context context) {
        ArrayList<ClockRequest> unsent = new ArrayList<>();
        Realm realm = Realm.getDefaultInstance();
        for (ClockRequest clock : realm.where(ClockRequest.class).findAll()) if (!clock.synced) unsent.add(realm.copyFromRealm(clock));
        realm.close();
        if (!unsent.isEmpty()) new AttendanceHandler(context, (result, isSuccess) -> {}).execute(unsent);
    }

    /** Nothing in the app keeps work-from-home records, so there is none to send. */
    public void syncWorkFormHome(Context context) {
    }

    /** Watches connectivity while the dashboard is in front. */
    public void registerService(Context context) {
        context.startService(new Intent(context, ConnectivityService.class));
    }

    public void unRegisterService(Context context) {
        context.stopService(new Intent(context, ConnectivityService.class));
    }
}
