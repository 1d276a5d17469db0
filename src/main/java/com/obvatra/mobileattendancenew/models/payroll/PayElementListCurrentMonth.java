/*
 * One pay element in the current month's list, holding its numeric value, its identifier and its
 * description, filled by Gson as an element of PayrollRevenueTable's "PayElementList".
 */
package com.obvatra.mobileattendancenew.models.payroll;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PayElementListCurrentMonth {

    /**
     * A Double wrapper that is null when "PayEleValue" is absent.
     */
    @SerializedName("PayEleValue")
    @Expose
    private Double payEleValue;
    /**
     * Held as a String despite the N suffix, so it is kept exactly as the JSON text and never
     * parsed here.
     */
    @SerializedName("PayElemIDN")
    @Expose
    private String payElemIDN;
    @SerializedName("PayElementDesc")
    @Expose
    private String payElementDesc;

    public Double getPayEleValue() {
        return payEleValue;
    }

    public String getPayElemIDN() {
        return payElemIDN;
    }

    public String getPayElementDesc() {
        return payElementDesc;
    }

    public void setPayEleValue(Double payEleValue) {
        this.payEleValue = payEleValue;
    }

    public void setPayElemIDN(String payElemIDN) {
        this.payElemIDN = payElemIDN;
    }

    public void setPayElementDesc(String payElementDesc) {

        this.payElementDesc = payElementDesc;
    }
}
