/*
 * Same shape as PayElementListCurrentMonth but a separate type, used as the element of
 * PreMonthRevenueTable's "PayElementList"; the two classes share no code, so a change to one JSON
 * key must be made in both.
 */
package com.obvatra.mobileattendancenew.models.payroll;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PayElementListPreviousMonth {

    /**
     * Null when "PayEleValue" is absent; the identifier below stays raw JSON text and is never
     * parsed here.
     */
    @SerializedName("PayEleValue")
    @Expose
    private Double payEleValue;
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
