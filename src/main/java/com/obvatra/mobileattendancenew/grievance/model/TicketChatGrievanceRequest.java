/*
 * Gson request body that asks for one page of a ticket's conversation, naming the ticket, the
 * customer, the user, the page number and the page size. The paging fields are write-only here,
 * with setters but no getters.
 */
package com.obvatra.mobileattendancenew.grievance.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TicketChatGrievanceRequest {

    @SerializedName("TicketNo")
    @Expose
    private String TicketNo;

    @SerializedName("CustomerGUID")
    @Expose
    private String CustomerGUID;

    @SerializedName("userId")
    @Expose
    private String userId;

    /**
     * Both paging fields are primitive ints, so an unset page number or size is serialized as 0
     * rather than omitted.
     */
    @SerializedName("pageNo")
    private int pageNo;

    @SerializedName("pageSize")
    private int pageSize;

    public String getCustomerGUID() {
        return CustomerGUID;
    }

    public String getTicketNo() {
        return TicketNo;
    }

    public String getUserId() {
        return userId;
    }

    public void setCustomerGUID(String customerGUID) {
        CustomerGUID = customerGUID;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setTicketNo(String ticketNo) {
        TicketNo = ticketNo;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
