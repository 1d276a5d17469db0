/*
 * Gson wrapper for a response carrying a list of dashboard rows plus a ResultInfo string; callers
 * read the rows through getDashboardTable.
 */
package com.obvatra.mobileattendancenew.models.tms;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OvertimeDetails {

    @SerializedName("DashboardTable")
    @Expose
    private List<DashboardTable> dashboardTable = null;
    @SerializedName("ResultInfo")
    @Expose
    private String resultInfo;

    public List<DashboardTable> getDashboardTable() {
        return dashboardTable;
    }

    public void setDashboardTable(List<DashboardTable> dashboardTable) {
        this.dashboardTable = dashboardTable;
    }

    public String getResultInfo() {
        return resultInfo;
    }

    public void setResultInfo(String resultInfo) {
        this.resultInfo = resultInfo;
    }

}
