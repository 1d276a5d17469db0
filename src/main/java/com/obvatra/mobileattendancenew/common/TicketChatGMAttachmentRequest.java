/*
 * Request body for a ticket chat attachment, serialized by Gson under the JSON names given in each
 * SerializedName annotation. Expose includes every field when Gson is built to honor that
 * annotation.
 */
package com.obvatra.mobileattendancenew.common;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TicketChatGMAttachmentRequest {

    /**
     * FileID is a primitive int, so it is sent as 0 when never set, while unset string fields stay
     * null and Gson's default settings leave them out.
     */
    @SerializedName("FileID")
    @Expose
    private int FileID;
    @SerializedName("strCustomerGUID")
    @Expose
    private String strCustomerGUID;
    @SerializedName("TicketNo")
    @Expose
    private String TicketNo;
    @SerializedName("UserId")
    @Expose
    private String UserId;

    public int getFileID() {
        return FileID;
    }

    public void setFileID(int FileID) {
        this.FileID = FileID;
    }

    public String getStrCustomerGUID() {
        return strCustomerGUID;
    }

    public void setStrCustomerGUID(String strCustomerGUID) {
        this.strCustomerGUID = strCustomerGUID;
    }

    public String getTicketNo() {
        return TicketNo;
    }

    public void setTicketNo(String TicketNo) {
        this.TicketNo = TicketNo;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }
}
