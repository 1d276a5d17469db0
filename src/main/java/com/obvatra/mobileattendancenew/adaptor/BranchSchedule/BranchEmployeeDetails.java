/*
 * Holds one employee's schedule entry as strings: code, name, date, shift code, shift name and a
 * reason. The constructor sets all of them once, and getters only read them.
 */
package com.obvatra.mobileattendancenew.adaptor.BranchSchedule;

public class BranchEmployeeDetails {

    String employeeCode;
    String scheduleDate;
    String shiftCode;
    String employeeName;
    String shiftName;
    String reason;

    /**
     * The argument order differs from the field order: the name comes second, before the date, so
     * callers must pass values in this order.
     */
    public BranchEmployeeDetails(String employeeCode, String employeeName, String scheduleDate, String shiftCode, String shiftName, String reason) {
        this.employeeCode = employeeCode;
        this.employeeName= employeeName;
        this.scheduleDate= scheduleDate;
        this.shiftCode= shiftCode;
        this.shiftName= shiftName;
        this.reason= reason;
    }

    public String getEmployeeCode() {
        return employeeCode;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public String getReason() {
        return reason;
    }

    public String getScheduleDate() {
        return scheduleDate;
    }

    public String getShiftCode() {
        return shiftCode;
    }

    public String getShiftName() {
        return shiftName;
    }
}
