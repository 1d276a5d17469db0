/*
 * Maps a reply carrying a message and a list of schedule items; Gson leaves either field null when
 * its key is missing, so callers check before use.
 */
package com.obvatra.mobileattendancenew.models.attendance.dashboard;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetClockInDataResponse {

    @SerializedName("Message")
    private String message;

    @SerializedName("ScheduleData")
    private List<ClockInDataScheduleItem> scheduleData;

    public String getMessage() {
        return message;
    }

    public List<ClockInDataScheduleItem> getScheduleData() {
        return scheduleData;
    }

}
