/*
 * One of the user's companies: id, name and its two Base64 logos (payslip logo and organisation logo).
 */
package com.obvatra.mobileattendancenew.models.login.leave;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserCompany {

    @SerializedName("CompanyID")
    @Expose
    public int companyID;
    @SerializedName("CompanyName")
    @Expose
    public String companyName;
    @SerializedName("CompanyLogo")
    @Expose
    public String companyLogo;
    @SerializedName("OrgCompanyLogo")
    @Expose
    public String orgCompanyLogo;
}
