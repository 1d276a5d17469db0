/*
 * One addition (earning) row of a payslip; SG uses the "addi" fields, MY and HK the earning ones.
 */
package com.obvatra.mobileattendancenew.models.payslip.detail;

public class PaySlipAddition {
    public String addiDescC, addiIsIndentC, earningDesc;
    public float addiAmountN, earnings;
}
