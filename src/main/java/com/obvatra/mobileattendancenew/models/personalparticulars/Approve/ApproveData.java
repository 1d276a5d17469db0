/*
 * The data of ApproveRequest; nothing reads its fields yet.
 */
package com.obvatra.mobileattendancenew.models.personalparticulars.Approve;

public class ApproveData {
}
