/*
 * One deduction row of an AU/NZ payslip; the amount is a numeric string.
 */
package com.obvatra.mobileattendancenew.models.payslip.detail;

public class PaySlipAusDeduction {
    public String deduction, amountN;
}
