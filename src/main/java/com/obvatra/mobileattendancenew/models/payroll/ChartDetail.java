/*
 * One row of chart data as sent by the server, carrying an employee code and name, a group name, a
 * description, a category number and a month and year. Gson fills the fields from the capitalised
 * JSON keys in the annotations; the Java field names only mirror them.
 */
package com.obvatra.mobileattendancenew.models.payroll;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChartDetail {

    @SerializedName("ActDateD")
    @Expose
    private String actDateD;
    @SerializedName("CatgTypeN")
    @Expose
    private Integer catgTypeN;
    @SerializedName("DescC")
    @Expose
    private String descC;
    @SerializedName("EmpCodeC")
    @Expose
    private String empCodeC;
    @SerializedName("EmpNameC")
    @Expose
    private String empNameC;
    @SerializedName("GroupName")
    @Expose
    private String groupName;
    @SerializedName("MonthN")
    @Expose
    private Integer monthN;
    @SerializedName("YearN")
    @Expose
    private Integer yearN;

    public String getActDateD() {
        return actDateD;
    }

    public Integer getCatgTypeN() {
        return catgTypeN;
    }

    public String getDescC() {
        return descC;
    }

    public String getEmpCodeC() {
        return empCodeC;
    }

    public String getEmpNameC() {
        return empNameC;
    }

    public String getGroupName() {
        return groupName;
    }

    public Integer getMonthN() {
        return monthN;
    }

    public Integer getYearN() {
        return yearN;
    }

    public void setActDateD(String actDateD) {
        this.actDateD = actDateD;
    }

    public void setCatgTypeN(Integer catgTypeN) {
        this.catgTypeN = catgTypeN;
    }

    public void setDescC(String descC) {
        this.descC = descC;
    }

    public void setEmpCodeC(String empCodeC) {
        this.empCodeC = empCodeC;
    }

    public void setEmpNameC(String empNameC) {
        this.empNameC = empNameC;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setMonthN(Integer monthN) {
        this.monthN = monthN;
    }

    public void setYearN(Integer yearN) {
        this.yearN = yearN;
    }
}
