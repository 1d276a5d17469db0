/*
 * Gson model for one employee row in an employee list response, holding branch, employee, reason
 * and shift values as code and name pairs. Each field binds to a capitalised JSON key through
 * @SerializedName, and @Expose marks it for Gson setups that only handle exposed fields. Every
 * field is a String, so a key missing from the JSON leaves its getter returning null.
 */
package com.obvatra.mobileattendancenew.models.Branch.employee.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Employee {

    /**
     * JSON keys are case-sensitive and must match the server exactly; renaming the Java field is
     * harmless, but changing an annotation value breaks binding.
     */
    @SerializedName("Branch_Code")
    @Expose
    private String branchCode;
    @SerializedName("Branch_Name")
    @Expose
    private String branchName;
    @SerializedName("Employee_Code")
    @Expose
    private String employeeCode;
    @SerializedName("Employee_Name")
    @Expose
    private String employeeName;
    /**
     * Each code and name pair is bound separately, so the code can arrive while the name is null,
     * or the reverse.
     */
    @SerializedName("Reason_Code")
    @Expose
    private String reasonCode;
    @SerializedName("Reason_Name")
    @Expose
    private String reasonName;
    @SerializedName("Shift_Code")
    @Expose
    private String shiftCode;
    @SerializedName("Shift_Name")
    @Expose
    private String shiftName;

    /**
     * Getters return the stored values unchanged, with no defaulting or trimming.
     */
    public String getBranchCode() {
        return branchCode;
    }

    public String getBranchName() {
        return branchName;
    }

    public String getEmployeeCode() {
        return employeeCode;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public String getReasonCode() {
        return reasonCode;
    }

    public String getReasonName() {
        return reasonName;
    }

    public String getShiftCode() {
        return shiftCode;
    }

    public String getShiftName() {
        return shiftName;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public void setEmployeeCode(String employeeCode) {
        this.employeeCode = employeeCode;
    }

    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }

    public void setReasonCode(String reasonCode) {
        this.reasonCode = reasonCode;
    }

    public void setReasonName(String reasonName) {
        this.reasonName = reasonName;
    }

    public void setShiftCode(String shiftCode) {
        this.shiftCode = shiftCode;
    }

    public void setShiftName(String shiftName) {
        this.shiftName = shiftName;
    }
}
