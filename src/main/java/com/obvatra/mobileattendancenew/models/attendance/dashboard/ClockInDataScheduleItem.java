/*
 * One schedule of GetClockInDataResponse; nothing reads its fields yet.
 */
package com.obvatra.mobileattendancenew.models.attendance.dashboard;

public class ClockInDataScheduleItem {
}
