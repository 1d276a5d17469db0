/*
 * The signed-in user's current company (name and id) and the list of the user's companies.
 */
package com.obvatra.mobileattendancenew.models.login.leave;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserAuthorization {

    @SerializedName("UserCompany")
    @Expose
    public String userCompany;
    @SerializedName("CompanyId")
    @Expose
    public int companyId;
    @SerializedName("UserCompanyList")
    @Expose
    public List<UserCompany> userCompanyList;
}
