/*
 * One employee week of BranchWeekScheduleResponse; nothing reads its fields yet.
 */
package com.obvatra.mobileattendancenew.models.Branch;

public class EmployeesWeekScheduleItem {
}
