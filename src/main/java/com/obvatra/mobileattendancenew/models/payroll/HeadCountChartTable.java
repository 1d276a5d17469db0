/*
 * Groups employee-type head counts under one group name, as one element of the response's
 * "HeadCountChartTable" list.
 */
package com.obvatra.mobileattendancenew.models.payroll;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HeadCountChartTable
{

    @SerializedName("EmpTypeCount")
    @Expose
    private List<EmpTypeCount> empTypeCount = null;
    @SerializedName("GroupName")
    @Expose
    private String groupName;

    public List<EmpTypeCount> getEmpTypeCount() {
        return empTypeCount;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setEmpTypeCount(List<EmpTypeCount> empTypeCount) {
        this.empTypeCount = empTypeCount;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
}
