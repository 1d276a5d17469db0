/*
 * One schedule row of a SaveScheduleRequest: the employee's branch, shift and reason on a date
 * (yyyy-MM-dd).
 */
package com.obvatra.mobileattendancenew.models.Branch;

public class SaveScheduleRequestList {
    public String Branch_Code;
    public String Shift_Code;
    public String Reason_Code;
    public String Employee_Code;
    public String Date;
}
