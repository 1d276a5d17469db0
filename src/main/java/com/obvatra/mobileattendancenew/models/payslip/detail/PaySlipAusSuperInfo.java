/*
 * One superannuation (AU) or KiwiSaver (NZ) fund row; the amount may hold thousands separators.
 */
package com.obvatra.mobileattendancenew.models.payslip.detail;

public class PaySlipAusSuperInfo {
    public String fundName, memberNumber, amountN;
}
