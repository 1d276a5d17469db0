/*
 * Gson payload for an approval call. It sends the customer GUID, company ID, application type, the
 * approval entries and the supervisor's user ID.
 */
package com.obvatra.mobileattendancenew.models.personalparticulars.Approve;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ApproveRequest {

    @SerializedName("strCustomerGUID")
    @Expose
    public String strCustomerGUID;
    @SerializedName("intCompanyID")
    @Expose
    public int intCompanyID;
    /**
     * Despite the int prefix, this is a String, so it is sent as a JSON string.
     */
    @SerializedName("intApplicationType")
    @Expose
    public String intApplicationType;
    @SerializedName("request")
    @Expose
    public List<ApproveData> request = null;
    @SerializedName("SupervisorUserId")
    @Expose
    public int supervisorUserId;

}
