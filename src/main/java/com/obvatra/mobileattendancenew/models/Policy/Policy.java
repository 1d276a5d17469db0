/*
 * Describes one policy document for a user. Some fields are mapped by Gson from capitalized keys,
 * and others are set only through setters. Only the annotated fields carry a JSON key name. The
 * rest keep their Java names and are skipped whenever Gson is built to require @Expose.
 */
package com.obvatra.mobileattendancenew.models.Policy;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Policy {

    @SerializedName("CompanyCode")
    @Expose
    public String companyCode;

    /**
     * Unannotated, like createDate, employeeCode, memoCreatedID, policyName and viewStatus, so
     * these rely on their setters unless the JSON happens to use the same names.
     */
    private String companyCodeView;
    String createDate;

    @SerializedName("CustomerCode")
    @Expose
    public String customerCode;

    @SerializedName("DocNameOnly")
    @Expose
    public String docNameOnly;

    @SerializedName("DocumentName")
    @Expose
    public String documentName;

    /**
     * customerCode, documentName and documentPath have no accessors and are read or written
     * directly as public fields.
     */
    @SerializedName("DocumentPath")
    @Expose
    public String documentPath;

    public String employeeCode;

    /**
     * A public field with a capitalized name and no getter or setter, so code reads it directly.
     * Being primitive, it is false when the key is absent.
     */
    @SerializedName("IsUserReviewed")
    @Expose
    public boolean IsUserReviewed;

    int memoCreatedID;

    String policyName;

    private boolean viewStatus;

    public String getCompanyCode() {
        return companyCode;
    }

    public String getCompanyCodeView() {
        return companyCodeView;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getDocNameOnly() {
        return docNameOnly;
    }

    public String getEmployeeCode() {
        return employeeCode;
    }

    public int getMemoCreatedID() {
        return memoCreatedID;
    }

    public String getPolicyName() {
        return policyName;
    }

    public boolean isViewStatus() {
        return viewStatus;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public void setCompanyCodeView(String companyCodeView) {
        this.companyCodeView = companyCodeView;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setDocNameOnly(String docNameOnly) {
        this.docNameOnly = docNameOnly;
    }

    public void setEmployeeCode(String employeeCode) {
        this.employeeCode = employeeCode;
    }

    public void setMemoCreatedID(int memoCreatedID) {
        this.memoCreatedID = memoCreatedID;
    }

    public void setPolicyName(String policyName) {
        this.policyName = policyName;
    }

    public void setViewStatus(boolean viewStatus) {
        this.viewStatus = viewStatus;
    }
}
