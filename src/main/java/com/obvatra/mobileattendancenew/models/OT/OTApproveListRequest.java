/*
 * Gson request body asking for the OT approval list, carrying a customer identifier under the key
 * strCustomerGUIID and a user id.
 */
package com.obvatra.mobileattendancenew.models.OT;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OTApproveListRequest {

    @SerializedName("strCustomerGUIID")
    @Expose
    private String strCustomerGUIID;
    @SerializedName("UserId")
    @Expose
    private int userId;

    public String getStrCustomerGUIID() {
        return strCustomerGUIID;
    }

    public int getUserId() {
        return userId;
    }

    public void setStrCustomerGUIID(String strCustomerGUIID) {
        this.strCustomerGUIID = strCustomerGUIID;
    }

    /**
     * Takes a boxed Integer that is unboxed into the int field, so passing null throws
     * NullPointerException.
     */
    public void setUserId(Integer userId) {
        this.userId = userId;
    }

}
