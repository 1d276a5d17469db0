/*
 * One message of GrievanceChatResponse; nothing reads its fields yet.
 */
package com.obvatra.mobileattendancenew.grievance.model;

public class ChatsItem {
}
