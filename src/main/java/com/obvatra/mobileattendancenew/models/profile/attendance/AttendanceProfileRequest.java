/*
 * Gson request body carrying a customer ID and a card number for an attendance profile lookup.
 * Gson reads the fields directly; the accessors are for Java callers only.
 */
package com.obvatra.mobileattendancenew.models.profile.attendance;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AttendanceProfileRequest {
    /**
     * Despite the "is" prefix, this returns the card number string. Bean-style tools would not
     * treat it as a getter, because it does not return a boolean.
     */
    public String isCardNo() {
        return cardNo;
    }

    public int isCustomerID() {
        return customerID;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setCustomerID(int customerID) {
        this.customerID = customerID;
    }

    @SerializedName("CustomerID")
    @Expose
    public int customerID;
    @SerializedName("CardNo")
    @Expose
    public String cardNo;

}
