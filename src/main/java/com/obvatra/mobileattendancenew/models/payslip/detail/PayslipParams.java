/*
 * Company payslip settings sent with a payslip detail reply: which rows, YTD figures and leave
 * balances the payslip shows. The "C" fields hold "YES"/"NO" text, the rest are flags.
 */
package com.obvatra.mobileattendancenew.models.payslip.detail;

public class PayslipParams {
    public String printYTDC;
    public String printALMLC;
    public String hideLeaveInfoC;
    public String hideSalPayBy;
    public String hideMOMEmpCodeC;
    public String showWPASEmpCodeC;
    public boolean hideCompanyAddress;
    public boolean showPaymentPeriod;
    public boolean showPayslipActualCurrency;
    public boolean hideLeaveInfo;
    public boolean showALML;
    public boolean showYTD;

    public String getPrintYTDC() {
        return printYTDC;
    }

    public String getPrintALMLC() {
        return printALMLC;
    }

    public String getHideLeaveInfoC() {
        return hideLeaveInfoC;
    }

    public String getHideSalPayBy() {
        return hideSalPayBy;
    }

    public boolean isHideLeaveInfo() {
        return hideLeaveInfo;
    }

    public boolean isShowALML() {
        return showALML;
    }

    public boolean isShowYTD() {
        return showYTD;
    }
}
