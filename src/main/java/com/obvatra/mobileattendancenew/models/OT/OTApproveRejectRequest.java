/*
 * Gson request body for approving or rejecting OT entries: the ListAttendanceRequest items to act
 * on, plus the same strCustomerGUIID and UserId pair sent by the OT list request.
 */
package com.obvatra.mobileattendancenew.models.OT;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OTApproveRejectRequest {

    /**
     * With Gson defaults a null list is left out of the JSON, while an empty list is sent as an
     * empty array.
     */
    @SerializedName("listAttendance")
    @Expose
    private List<ListAttendanceRequest> listAttendance;
    @SerializedName("strCustomerGUIID")
    @Expose
    private String strCustomerGUIID;
    @SerializedName("UserId")
    @Expose
    private int userId;

    public List<ListAttendanceRequest> getListAttendance() {
        return listAttendance;
    }

    public String getStrCustomerGUIID() {
        return strCustomerGUIID;
    }

    public int getUserId() {
        return userId;
    }

    public void setListAttendance(List<ListAttendanceRequest> listAttendance) {
        this.listAttendance = listAttendance;
    }

    public void setStrCustomerGUIID(String strCustomerGUIID) {
        this.strCustomerGUIID = strCustomerGUIID;
    }

    /**
     * Unlike OTApproveListRequest, this setter takes a primitive int, so it cannot receive null.
     */
    public void setUserId(int userId) {
        this.userId = userId;
    }

}
