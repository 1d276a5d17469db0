/*
 * Models the whole payroll dashboard reply that Gson fills from JSON: a status flag and message
 * plus several lists of chart rows, each typed to a class in this package such as ChartDetail,
 * HeadCountChartTable, PayrollRevenueTable and PreMonthRevenueTable. Nothing here computes or
 * checks values; the object only carries what the server sent, and callers read it through the
 * getters after deserialization.
 */
package com.obvatra.mobileattendancenew.models.payroll;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CalculatedPayrollResponse {

    @SerializedName("ChartDetails")
    @Expose
    private List<ChartDetail> chartDetails = null;
    @SerializedName("HeadCountChartTable")
    @Expose
    private List<HeadCountChartTable> headCountChartTable = null;
    @SerializedName("JoinVsTermintionTable")
    @Expose
    private List<Object> joinVsTermintionTable = null;
    @SerializedName("PayrollRevenueTable")
    @Expose
    private List<PayrollRevenueTable> payrollRevenueTable = null;
    @SerializedName("PreMonthRevenueTable")
    @Expose
    private List<PreMonthRevenueTable> preMonthRevenueTables = null;
    @SerializedName("ResponseStatus")
    @Expose
    private Boolean responseStatus;
    @SerializedName("ResponseStatusMessage")
    @Expose
    private Object responseStatusMessage;

    public List<ChartDetail> getChartDetails() {
        return chartDetails;
    }

    public List<HeadCountChartTable> getHeadCountChartTable() {
        return headCountChartTable;
    }

    public List<Object> getJoinVsTermintionTable() {
        return joinVsTermintionTable;
    }

    public List<PayrollRevenueTable> getPayrollRevenueTable() {
        return payrollRevenueTable;
    }

    public List<PreMonthRevenueTable> getPreMonthRevenueTables() {
        return preMonthRevenueTables;
    }

    public Boolean getResponseStatus() {
        return responseStatus;
    }

    public Object getResponseStatusMessage() {
        return responseStatusMessage;
    }

    public void setChartDetails(List<ChartDetail> chartDetails) {
        this.chartDetails = chartDetails;
    }

    public void setHeadCountChartTable(List<HeadCountChartTable> headCountChartTable) {
        this.headCountChartTable = headCountChartTable;
    }

    public void setJoinVsTermintionTable(List<Object> joinVsTermintionTable) {
        this.joinVsTermintionTable = joinVsTermintionTable;
    }

    public void setPayrollRevenueTable(List<PayrollRevenueTable> payrollRevenueTable) {
        this.payrollRevenueTable = payrollRevenueTable;
    }

    public void setPreMonthRevenueTables(List<PreMonthRevenueTable> preMonthRevenueTables) {
        this.preMonthRevenueTables = preMonthRevenueTables;
    }

    public void setResponseStatus(Boolean responseStatus) {
        this.responseStatus = responseStatus;
    }

    public void setResponseStatusMessage(Object responseStatusMessage) {
        this.responseStatusMessage = responseStatusMessage;
    }


}
