/*
 * One row shown by the payslip adapters: a description with its text value or numeric amount,
 * and flags for how the row is drawn.
 */
package com.obvatra.mobileattendancenew.models.payslip.detail;

public class PaySlipDataObject {
    public String descC, value, isIndentC, currencyCode, MemberNumber;
    public float amount;
    public boolean isShowValue, fromwages, isColor, isAddition, isdeduction, isChangeBackGround, isShowCurrencyCode, isFooter;
}
