/*
 * Same request shape as DetailsGrievanceRequest, except that userId is an int. It is therefore
 * serialized as a JSON number rather than a string.
 */
package com.obvatra.mobileattendancenew.grievance.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DetailsGrievanceRequestApprove {

    @SerializedName("CustomerGUID")
    @Expose
    private String CustomerGUID;

    /**
     * This is a primitive int, so an id that was never set is sent as 0 rather than left out.
     */
    @SerializedName("userId")
    @Expose
    private int userId;


    public String getCustomerGUID() {
        return CustomerGUID;
    }

    public int getUserId() {
        return userId;
    }

    public void setCustomerGUID(String customerGUID) {
        CustomerGUID = customerGUID;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

}
