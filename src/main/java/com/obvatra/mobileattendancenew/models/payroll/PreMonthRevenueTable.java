/*
 * Mirrors PayrollRevenueTable for the previous month, holding a group name, that month's pay
 * elements and a total, as an element of the response's "PreMonthRevenueTable" list.
 */
package com.obvatra.mobileattendancenew.models.payroll;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PreMonthRevenueTable {
    @SerializedName("PayElementList")
    @Expose
    private List<PayElementListPreviousMonth> payElementList = null;
    /**
     * Like the current-month total this is a String from "TotalCostN", so it must be parsed before
     * being compared with the current month's figure.
     */
    @SerializedName("TotalCostN")
    @Expose
    private String totalPreviousCostN;
    @SerializedName("GroupName")
    @Expose
    private String groupName;

    public String getGroupName() {
        return groupName;
    }

    /**
     * The getter is named getPayElementListPreviousMonth while the setter is setPayElementList;
     * both read and write the same payElementList field.
     */
    public List<PayElementListPreviousMonth> getPayElementListPreviousMonth() {
        return payElementList;
    }

    public String getTotalPreviousCostN() {
        return totalPreviousCostN;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setPayElementList(List<PayElementListPreviousMonth> payElementList) {
        this.payElementList = payElementList;
    }

    public void setTotalPreviousCostN(String totalPreviousCostN) {

        this.totalPreviousCostN = totalPreviousCostN;
    }
}
