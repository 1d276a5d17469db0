/*
 * Gson request body for cancelling OT requests by id, sent with a company id, the customer
 * identifier and the user id.
 */
package com.obvatra.mobileattendancenew.models.OT;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class OTCancelRequest {

    @SerializedName("CompanyID")
    @Expose
    private int companyId;

    /**
     * The Java name is singular, but the JSON key Req_Ids carries the whole ArrayList, serialized
     * as a JSON array of integers, so several request ids go in one call.
     */
    @SerializedName("Req_Ids")
    @Expose
    private ArrayList<Integer> requestId;

    @SerializedName("strCustomerGUIID")
    @Expose
    private String strCustomerGUIID;

    @SerializedName("UserId")
    @Expose
    private int userId;

    public int getCompanyId() {
        return companyId;
    }

    public ArrayList<Integer> getRequestId() {
        return requestId;
    }

    public String getStrCustomerGUIID() {
        return strCustomerGUIID;
    }

    public int getUserId() {
        return userId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    /**
     * Stores the caller's list reference as-is, so changes made to that list before serialization
     * appear in the request.
     */
    public void setRequestId(ArrayList<Integer> ReqIds) {
        this.requestId = ReqIds;
    }

    public void setStrCustomerGUIID(String strCustomerGUIID) {
        this.strCustomerGUIID = strCustomerGUIID;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

}
