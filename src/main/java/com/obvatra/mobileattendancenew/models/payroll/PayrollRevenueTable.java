/*
 * One group's current-month payroll cost, with the group name, its list of pay elements and a
 * total, as an element of the response's "PayrollRevenueTable" list.
 */
package com.obvatra.mobileattendancenew.models.payroll;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PayrollRevenueTable {

    /**
     * The JSON key is "PayElementList" while the field and accessors add "CurrentMonth", so
     * searching for the key will not find the getter; null when the key is absent.
     */
    @SerializedName("PayElementList")
    @Expose
    private List<PayElementListCurrentMonth> payElementListCurrentMonth = null;

    /**
     * Mapped from "TotalCostN" but held as a String, so arithmetic on the total needs parsing by
     * the caller, and nothing here checks that it matches the sum of the element values.
     */
    @SerializedName("TotalCostN")
    @Expose
    private String totalCurrentCostN;
    @SerializedName("GroupName")
    @Expose
    private String groupName;

    public String getGroupName() {
        return groupName;
    }

    public List<PayElementListCurrentMonth> getPayElementListCurrentMonth() {
        return payElementListCurrentMonth;
    }

    public String getTotalCurrentCostN() {
        return totalCurrentCostN;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setPayElementListCurrentMonth(List<PayElementListCurrentMonth> payElementListCurrentMonth) {
        this.payElementListCurrentMonth = payElementListCurrentMonth;
    }

    public void setTotalCurrentCostN(String totalCurrentCostN) {
        this.totalCurrentCostN = totalCurrentCostN;
    }
}
