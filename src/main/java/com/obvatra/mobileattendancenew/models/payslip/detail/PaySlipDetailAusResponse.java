/*
 * AU/NZ payslip detail reply. Amounts, hours and rates are numeric strings; dates come as
 * yyyy-MM-ddT00:00:00.
 */
package com.obvatra.mobileattendancenew.models.payslip.detail;

import java.util.List;

public class PaySlipDetailAusResponse {
    public String empCode, empName, ABN, irdNumber, fromDate, endDate, paySlipDate, taxCode, companyName;
    public String award, awardClassification, hourlySalary, annualSalary, bankName, bankAcNo, ALBALN, MLBALN;
    public String totalWorkingHoursRate, totalWorkingHrs, flatAmtN, flatRate, flatHrsN, incrementAmt;
    public String totalOTAmtBIN, OTTotalHours, bonusDeclaredYearN, totalShiftAmt, totalShiftHrs;
    public String grossWages, taxAmount, totalDeduction, nettWages, superPercentage, superAmount;
    public List<PayslipAllowance> paySlipAllowanceinfo;
    public List<PaySlipAusAddition> payAdditionInfo;
    public List<PaySlipAusDeduction> paySlipDeductions;
    public List<PaySlipAusSuperInfo> superInfo, kiwiSaverInfo;
    public List<OTInfo> otInfo;
    public List<OTRateInfo> otRateInfo;
    public List<MessageInfo> messageInfo;

    /**
     * OT totals, hours and rates for the four OT rates (1.0, 1.5, 2.0, 3.0): plain, before the
     * pay increment (BIN) and after it (AIN).
     */
    public static class OTInfo {
        public String OT10Total, OT15Total, OT20Total, OT30Total;
        public String OT10TotalBIN, OT15TotalBIN, OT20TotalBIN, OT30TotalBIN;
        public String OT10TotalAIN, OT15TotalAIN, OT20TotalAIN, OT30TotalAIN;
        public String OT10HrsN, OT15HrsN, OT20HrsN, OT30HrsN;
        public String OT10HrsNBIN, OT15HrsNBIN, OT20HrsNBIN, OT30HrsNBIN;
        public String OT10HrsNAIN, OT15HrsNAIN, OT20HrsNAIN, OT30HrsNAIN;
        public String OTRate10N, OTRate15N, OTRate20N, OTRate30N;
        public String OTRate10NBIN, OTRate15NBIN, OTRate20NBIN, OTRate30NBIN;
        public String OTRate10NAIN, OTRate15NAIN, OTRate20NAIN, OTRate30NAIN;
    }

    /** Labels of the four OT rates. */
    public static class OTRateInfo {
        public String OT1, OT2, OT3, OT4;
    }

    /** The payslip's two footer messages. */
    public static class MessageInfo {
        public String message1, message2;
    }
}
