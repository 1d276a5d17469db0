/*
 * One row of ApproverTicketOtherListResponse's list; nothing reads its fields yet.
 */
package com.obvatra.mobileattendancenew.grievance.model;

public class ApproverTicketOtherListItem {
}
