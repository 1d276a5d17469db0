/*
 * One clock in or out, as posted to the server and kept in Realm until the server has it
 * (synced); unsent ones are posted again through AttendanceHandler.
 */
package com.obvatra.mobileattendancenew.models.attendance.clock;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class ClockRequest extends RealmObject {
    @PrimaryKey
    @SerializedName("ClockId")
    public String clockId;
    @SerializedName("CustomerGUID")
    public String customerGUID;
    @SerializedName("EmpCode")
    public String empCode;
    @SerializedName("AttendanceUserId")
    public String attendanceUserId;
    /** "IN" or "OUT". */
    @SerializedName("ClockType")
    public String clockType;
    /** yyyy-MM-dd HH:mm:ss, device time. */
    @SerializedName("ClockDateTime")
    public String clockDateTime;
    /** Base64 JPEG of the face captured for this clock, if any. */
    @SerializedName("FaceImage")
    public String faceImage;
    public boolean synced;
}
