/*
 * Data of GetTicketResponseDetails; nothing reads its fields yet.
 */
package com.obvatra.mobileattendancenew.interfaces;

public class GetTicketsIdData {
}
