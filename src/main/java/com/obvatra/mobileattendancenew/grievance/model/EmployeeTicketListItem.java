/*
 * One row of GrievanceListModel's list; nothing reads its fields yet.
 */
package com.obvatra.mobileattendancenew.grievance.model;

public class EmployeeTicketListItem {
}
