/*
 * Gson request body that attaches files to an existing ticket, carrying the user, the ticket
 * number, the customer and the file name and content pairs. The user key here is "UserId" with a
 * capital U, unlike the "userId" key in the other request bodies.
 */
package com.obvatra.mobileattendancenew.grievance.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReplyAttachmentRequest {

    @SerializedName("UserId")
    @Expose
    private String UserId;

    /**
     * A boxed Integer, so unlike the int fields elsewhere it can stay null. Gson then leaves the
     * key out of the JSON by default instead of sending 0.
     */
    @SerializedName("TicketNo")
    @Expose
    private Integer TicketNo;

    @SerializedName("strCustomerGUID")
    @Expose
    private String strCustomerGUID;

    /**
     * Uses the same GrievanceFileAdd entries as GMApproverTicketReplyRequest.
     */
    @SerializedName("attachmentArray")
    @Expose
    private List<GrievanceFileAdd> attachmentArray;


    public List<GrievanceFileAdd> getAttachmentArray() {
        return attachmentArray;
    }

    public String getStrCustomerGUID() {
        return strCustomerGUID;
    }

    public Integer getTicketNo() {
        return TicketNo;
    }

    public String getUserId() {
        return UserId;
    }

    public void setAttachmentArray(List<GrievanceFileAdd> attachmentArray) {
        this.attachmentArray = attachmentArray;
    }

    public void setStrCustomerGUID(String strCustomerGUID) {
        this.strCustomerGUID = strCustomerGUID;
    }

    public void setTicketNo(Integer ticketNo) {
        TicketNo = ticketNo;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }
}
