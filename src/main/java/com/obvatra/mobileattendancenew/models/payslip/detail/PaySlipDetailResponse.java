/*
 * Gson target for a payslip detail reply. It holds the parameters, common and employee info, and
 * lists of additions and deductions.
 */
package com.obvatra.mobileattendancenew.models.payslip.detail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PaySlipDetailResponse {


    @SerializedName("PayslipParams")
    @Expose
    public PayslipParams payslipParams;
    @SerializedName("CommonInfo")
    @Expose
    public PaySlipCommonInfo commonInfo;
    /**
     * Uses the same PaySlipCommonInfo type as commonInfo but reads the "EmpInfo" key.
     */
    @SerializedName("EmpInfo")
    @Expose
    public PaySlipCommonInfo empInfo;
    @SerializedName("AdditionsInfo")
    @Expose
    public List<PaySlipAddition> paySlipAdditions = null;
    @SerializedName("DeductionsInfo")
    @Expose
    public List<PaySlipDeduction> paySlipDeductions = null;
    @SerializedName("CompanyLogo")
    @Expose
    public Logo CompanyLogo;

    /**
     * The company logo as Base64 image data (MY payslips).
     */
    public static class Logo {
        public String CompanyLogo;
    }
}
