/*
 * One employee of SheduleDataItem; nothing reads its fields yet.
 */
package com.obvatra.mobileattendancenew.models.Branch;

public class EmployeesItem {
}
