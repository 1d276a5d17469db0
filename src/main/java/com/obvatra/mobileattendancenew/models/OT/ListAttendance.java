/*
 * One row of OTApproveListResult; nothing reads its fields yet.
 */
package com.obvatra.mobileattendancenew.models.OT;

public class ListAttendance {
}
