/*
 * Gson request body naming the customer and the user whose grievances are fetched. Here userId is
 * a String, so it is serialized as a JSON string.
 */
package com.obvatra.mobileattendancenew.grievance.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DetailsGrievanceRequest {

    @SerializedName("CustomerGUID")
    @Expose
    private String CustomerGUID;

    /**
     * The key is lower-camel "userId", unlike the PascalCase CustomerGUID key.
     */
    @SerializedName("userId")
    @Expose
    private String userId;


    public String getCustomerGUID() {
        return CustomerGUID;
    }

    public String getUserId() {
        return userId;
    }

    public void setCustomerGUID(String customerGUID) {
        CustomerGUID = customerGUID;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

}
