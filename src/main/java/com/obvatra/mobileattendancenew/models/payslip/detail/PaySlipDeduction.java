/*
 * One deduction row of a payslip; SG uses the "ded" fields, MY and HK the deduction ones.
 */
package com.obvatra.mobileattendancenew.models.payslip.detail;

public class PaySlipDeduction {
    public String dedDescC, dedIsIndentC, deductDesc;
    public float dedAmountN, deductions;
}
