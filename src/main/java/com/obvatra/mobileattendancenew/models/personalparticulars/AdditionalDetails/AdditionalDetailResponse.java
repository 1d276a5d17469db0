/*
 * Gson model of the choice lists kept as JSON under sp_employee_additional_details; the child
 * form's gender and citizenship spinners are built from them.
 */
package com.obvatra.mobileattendancenew.models.personalparticulars.AdditionalDetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AdditionalDetailResponse {

    @SerializedName("Gender")
    @Expose
    public List<String> gender;
    @SerializedName("SingaporeCitizen")
    @Expose
    public List<String> singaporeCitizen;
}
