/*
 * Realm-stored profile of the signed-in user, as the server's user-profile reply gives it: whether
 * the employee may still log in, the leave approver and calendar rights, and the module rights
 * the dashboard falls back on when no employee is logged in.
 */
package com.obvatra.mobileattendancenew.models.realm.leave;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class UserProfileObject extends RealmObject {
    @SerializedName("AllowLogin")
    public boolean allowLogin;
    @SerializedName("LeaveIsApprover")
    public String leaveIsApprover;
    @SerializedName("IsCalendarEnabled")
    public String isCalendarEnabled;
    @SerializedName("ScheduleSuperAdmin")
    public boolean scheduleSuperAdmin;
    @SerializedName("AttendanceAllowed")
    public boolean attendanceAllowed;
    @SerializedName("LeaveAllowed")
    public boolean leaveAllowed;
    @SerializedName("ClaimAllowed")
    public boolean claimAllowed;
    @SerializedName("PersonalAllowed")
    public boolean personalAllowed;
    @SerializedName("PersonalDetailsAllowed")
    public boolean personalDetailsAllowed;

    public boolean realmGet$allowLogin() {
        return allowLogin;
    }

    public String realmGet$leaveIsApprover() {
        return leaveIsApprover;
    }

    public String realmGet$isCalendarEnabled() {
        return isCalendarEnabled;
    }
}
