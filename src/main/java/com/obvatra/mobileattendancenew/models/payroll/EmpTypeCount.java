/*
 * One employee-type entry of a head-count chart, pairing a type's text and number with its head
 * count, deserialized by Gson as an element of HeadCountChartTable's list.
 */
package com.obvatra.mobileattendancenew.models.payroll;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EmpTypeCount
{

    @SerializedName("EmpTypeC")
    @Expose
    private String empTypeC;
    @SerializedName("EmpTypeN")
    @Expose
    private Integer empTypeN;
    /**
     * An Integer wrapper, null when "HeadCount" is missing, so summing counts needs a null check.
     */
    @SerializedName("HeadCount")
    @Expose
    private Integer headCount;

    public String getEmpTypeC() {
        return empTypeC;
    }

    public Integer getEmpTypeN() {
        return empTypeN;
    }

    public Integer getHeadCount() {
        return headCount;
    }

    public void setEmpTypeC(String empTypeC) {
        this.empTypeC = empTypeC;
    }

    public void setEmpTypeN(Integer empTypeN) {
        this.empTypeN = empTypeN;
    }

    public void setHeadCount(Integer headCount) {
        this.headCount = headCount;
    }

}
