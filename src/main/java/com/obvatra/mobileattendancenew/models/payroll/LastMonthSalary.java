/*
 * Carries one month's salary summary returned by the server: a status flag with message, the month
 * and year, and wage and CPF amounts, each mapped by Gson from the JSON key in its annotation. No
 * figure is derived here, so totals such as TotalCPFN are exactly what the server sent and are
 * never recomputed from the employee and employer parts.
 */
package com.obvatra.mobileattendancenew.models.payroll;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LastMonthSalary {
    /**
     * Nullable Boolean; an absent "Status" key leaves it null, so check before unboxing it to
     * decide success.
     */
    @SerializedName("Status")
    @Expose
    private Boolean status;
    @SerializedName("StatusMessage")
    @Expose
    private String statusMessage;
    /**
     * The field's leading lowercase c does not affect mapping; Gson reads the "CPFWagesN" key
     * named in the annotation, and the accessors are named getCPFWagesN and setCPFWagesN.
     */
    @SerializedName("CPFWagesN")
    @Expose
    private Double cPFWagesN;
    @SerializedName("EmployeeCPFN")
    @Expose
    private Double employeeCPFN;
    @SerializedName("EmployerCPFN")
    @Expose
    private Double employerCPFN;
    /**
     * Amounts are Double, so they carry binary floating-point rounding; adding 0.1 and 0.2, for
     * example, gives 0.30000000000000004, not 0.3, so compare sums with a tolerance.
     */
    @SerializedName("GrossWagesN")
    @Expose
    private Double grossWagesN;
    /**
     * MonthN and YearN are plain Integers with no range check here, and either may be null.
     */
    @SerializedName("MonthN")
    @Expose
    private Integer monthN;
    @SerializedName("NettWagesN")
    @Expose
    private Double nettWagesN;
    @SerializedName("TotalCPFN")
    @Expose
    private Double totalCPFN;
    @SerializedName("YearN")
    @Expose
    private Integer yearN;

    public Double getCPFWagesN() {
        return cPFWagesN;
    }

    public Double getEmployeeCPFN() {
        return employeeCPFN;
    }

    public Double getEmployerCPFN() {
        return employerCPFN;
    }

    public Double getGrossWagesN() {
        return grossWagesN;
    }

    public Integer getMonthN() {
        return monthN;
    }

    public Double getNettWagesN() {
        return nettWagesN;
    }

    public Boolean getStatus() {
        return status;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public Double getTotalCPFN() {
        return totalCPFN;
    }

    public Integer getYearN() {
        return yearN;
    }

    public void setCPFWagesN(Double cPFWagesN) {
        this.cPFWagesN = cPFWagesN;
    }

    public void setEmployeeCPFN(Double employeeCPFN) {
        this.employeeCPFN = employeeCPFN;
    }

    public void setEmployerCPFN(Double employerCPFN) {
        this.employerCPFN = employerCPFN;
    }

    public void setGrossWagesN(Double grossWagesN) {
        this.grossWagesN = grossWagesN;
    }

    public void setMonthN(Integer monthN) {
        this.monthN = monthN;
    }

    public void setNettWagesN(Double nettWagesN) {
        this.nettWagesN = nettWagesN;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    public void setTotalCPFN(Double totalCPFN) {
        this.totalCPFN = totalCPFN;
    }

    public void setYearN(Integer yearN) {
        this.yearN = yearN;
    }
}
