/*
 * Gson request body that uploads one file for a ticket. It carries the file's content and name,
 * the customer, the ticket number and the ticket history entry the file belongs to. The content is
 * a String, so binary data must already be encoded as text before it is set.
 */
package com.obvatra.mobileattendancenew.grievance.model;

import com.google.gson.annotations.SerializedName;

public class GrievanceFileUploadRequest {

    @SerializedName("FileContent")
    private String fileContent;

    @SerializedName("FileName")
    private String fileName;

    /**
     * This JSON key keeps the str prefix, unlike the CustomerGUID key used by the other request
     * bodies.
     */
    @SerializedName("strCustomerGUID")
    private String strCustomerGUID;

    /**
     * A primitive int sent under the key TicketHistoryID, so it goes out as 0 if it was never set.
     */
    @SerializedName("TicketHistoryID")
    private int ticketHistoryId;

    /**
     * Here the ticket number is a String, while ReplyAttachmentRequest holds it as an Integer.
     */
    @SerializedName("TicketNo")
    private String ticketNo;

    public String getFileContent() {
        return fileContent;
    }

    public String getFileName() {
        return fileName;
    }

    public String getStrCustomerGUID() {
        return strCustomerGUID;
    }

    public int getTicketHistoryId() {
        return ticketHistoryId;
    }

    public String getTicketNo() {
        return ticketNo;
    }

    public void setFileContent(String fileContent) {
        this.fileContent = fileContent;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setStrCustomerGUID(String strCustomerGUID) {
        this.strCustomerGUID = strCustomerGUID;
    }

    public void setTicketHistoryId(int ticketHistoryId) {
        this.ticketHistoryId = ticketHistoryId;
    }

    public void setTicketNo(String ticketNo) {
        this.ticketNo = ticketNo;
    }
}
