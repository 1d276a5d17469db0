/*
 * One allowance row of an AU/NZ payslip; the amount is a numeric string.
 */
package com.obvatra.mobileattendancenew.models.payslip.detail;

public class PayslipAllowance {
    public String allowance, amountN;
}
