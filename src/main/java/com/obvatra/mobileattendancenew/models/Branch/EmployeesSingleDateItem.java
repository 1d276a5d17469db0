/*
 * One employee day of GetBranchEmployeeMonthwiseResponse; nothing reads its fields yet.
 */
package com.obvatra.mobileattendancenew.models.Branch;

public class EmployeesSingleDateItem {
}
