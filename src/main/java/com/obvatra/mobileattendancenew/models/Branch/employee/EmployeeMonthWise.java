/*
 * Plain mutable holder for one employee's code and name plus a month value, set and read only
 * through its setters and getters. It has no serialization annotations, so any JSON mapping uses
 * the Java field names as written.
 */
package com.obvatra.mobileattendancenew.models.Branch.employee;

public class EmployeeMonthWise {

    private String employeeCode;
    private String employeeName;
    private String dateMonth;
    /**
     * Primitive int, so an unset value reads as 0 rather than null.
     */
    private int isMoreNeeded;

    public String getDateMonth() {
        return dateMonth;
    }

    public String getEmployeeCode() {
        return employeeCode;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public int getIsMoreNeeded() {
        return isMoreNeeded;
    }

    public void setDateMonth(String dateMonth) {
        this.dateMonth = dateMonth;
    }

    public void setEmployeeCode(String employeeCode) {
        this.employeeCode = employeeCode;
    }

    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }

    public void setIsMoreNeeded(int isMoreNeeded) {
        this.isMoreNeeded = isMoreNeeded;
    }
}
