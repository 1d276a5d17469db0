/*
 * An entry of the stored company list ("sp_list_all_companies"): id, name and logo; id 0 is the
 * "all companies" entry.
 */
package com.obvatra.mobileattendancenew.models.login.leave;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AllCompanyList {

    @SerializedName("CompanyID")
    @Expose
    public int companyID;
    @SerializedName("CompanyName")
    @Expose
    public String companyName;
    @SerializedName("CompanyLogo")
    @Expose
    public String companyLogo;

    public AllCompanyList(int companyID, String companyName, String companyLogo) {
        this.companyID = companyID;
        this.companyName = companyName;
        this.companyLogo = companyLogo;
    }
}
