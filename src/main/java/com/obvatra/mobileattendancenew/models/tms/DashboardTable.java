/*
 * Gson mapping of one dashboard row: employee and department codes and names, two clock dates,
 * time in and out, a reason code and name, and overtime figures, each kept as a raw String.
 * @Expose on every field lets a Gson built to require exposed fields still read and write them
 * all. Getters and setters pass values through unchanged, so any parsing or validation of these
 * values falls to callers.
 */
package com.obvatra.mobileattendancenew.models.tms;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DashboardTable {

    /**
     * Bound to the key d_ClockDateD, which is separate from ClockDateD below; Gson fills each from
     * its own key and nothing links or compares the two.
     */
    @SerializedName("d_ClockDateD")
    @Expose
    private String d_clockDateD;
    @SerializedName("EmpCodeC")
    @Expose
    private String empCodeC;
    @SerializedName("EmpNameC")
    @Expose
    private String empNameC;
    @SerializedName("DeptCodeC")
    @Expose
    private String deptCodeC;
    @SerializedName("DeptNameC")
    @Expose
    private String deptNameC;
    @SerializedName("ClockDateD")
    @Expose
    private String clockDateD;
    /**
     * The field starts with a lowercase s while the accessors are getSFlatN and setSFlatN; Gson
     * maps it by the SerializedName key, so renaming the field does not change parsing.
     */
    @SerializedName("SFlatN")
    @Expose
    private String sFlatN;
    @SerializedName("ReaCodeC")
    @Expose
    private String reaCodeC;
    @SerializedName("ReasonNameC")
    @Expose
    private String reasonNameC;
    @SerializedName("TimeInN")
    @Expose
    private String timeInN;
    @SerializedName("TimeOutN")
    @Expose
    private String timeOutN;
    /**
     * The overtime columns and TotOTN are Strings, so code that adds them must parse each one and
     * handle null when a key is missing; nothing here checks that TotOTN matches the others.
     */
    @SerializedName("OT10N")
    @Expose
    private String oT10N;
    @SerializedName("OT15N")
    @Expose
    private String oT15N;
    @SerializedName("OT20N")
    @Expose
    private String oT20N;
    @SerializedName("OT30N")
    @Expose
    private String oT30N;
    @SerializedName("TotOTN")
    @Expose
    private String totOTN;

    /**
     * Returns the ClockDateD value only; the d_ClockDateD value is read through getD_clockDateD
     * instead.
     */
    public String getClockDateD() {
        return clockDateD;
    }

    public void setClockDateD(String clockDateD) {
        this.clockDateD = clockDateD;
    }



    public String getEmpCodeC() {
        return empCodeC;
    }

    public void setEmpCodeC(String empCodeC) {
        this.empCodeC = empCodeC;
    }

    public String getEmpNameC() {
        return empNameC;
    }

    public void setEmpNameC(String empNameC) {
        this.empNameC = empNameC;
    }

    public String getDeptCodeC() {
        return deptCodeC;
    }

    public void setDeptCodeC(String deptCodeC) {
        this.deptCodeC = deptCodeC;
    }

    public String getDeptNameC() {
        return deptNameC;
    }

    public void setDeptNameC(String deptNameC) {
        this.deptNameC = deptNameC;
    }

    /**
     * Accessor pair for the d_ClockDateD key, named after the field rather than following the
     * style of the other getters.
     */
    public String getD_clockDateD() {
        return d_clockDateD;
    }

    public void setD_clockDateD(String d_clockDateD) {
        this.d_clockDateD = d_clockDateD;
    }

    public String getSFlatN() {
        return sFlatN;
    }

    public void setSFlatN(String sFlatN) {
        this.sFlatN = sFlatN;
    }

    public String getReaCodeC() {
        return reaCodeC;
    }

    public void setReaCodeC(String reaCodeC) {
        this.reaCodeC = reaCodeC;
    }

    public String getReasonNameC() {
        return reasonNameC;
    }

    public void setReasonNameC(String reasonNameC) {
        this.reasonNameC = reasonNameC;
    }

    public String getTimeInN() {
        return timeInN;
    }

    public void setTimeInN(String timeInN) {
        this.timeInN = timeInN;
    }

    public String getTimeOutN() {
        return timeOutN;
    }

    public void setTimeOutN(String timeOutN) {
        this.timeOutN = timeOutN;
    }

    public String getOT10N() {
        return oT10N;
    }

    public void setOT10N(String oT10N) {
        this.oT10N = oT10N;
    }

    public String getOT15N() {
        return oT15N;
    }

    public void setOT15N(String oT15N) {
        this.oT15N = oT15N;
    }

    public String getOT20N() {
        return oT20N;
    }

    public void setOT20N(String oT20N) {
        this.oT20N = oT20N;
    }

    public String getOT30N() {
        return oT30N;
    }

    public void setOT30N(String oT30N) {
        this.oT30N = oT30N;
    }

    public String getTotOTN() {
        return totOTN;
    }

    public void setTotOTN(String totOTN) {
        this.totOTN = totOTN;
    }

}
