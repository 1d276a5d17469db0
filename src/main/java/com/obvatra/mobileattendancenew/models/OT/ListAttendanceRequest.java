/*
 * One item of OTApproveRejectRequest; nothing reads its fields yet.
 */
package com.obvatra.mobileattendancenew.models.OT;

public class ListAttendanceRequest {
}
