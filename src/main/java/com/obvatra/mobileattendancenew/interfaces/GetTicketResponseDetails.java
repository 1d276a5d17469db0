/*
 * Gson model for a ticket detail reply: a list of attachment file names beside a list of ticket
 * data records, each read from its own JSON key.
 */
package com.obvatra.mobileattendancenew.interfaces;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetTicketResponseDetails {

    /**
     * Either list is null, not empty, when its key is missing from the JSON, because Gson leaves
     * absent fields unset.
     */
    @SerializedName("Attachment")
    @Expose
    List<AttachmentFileModal> Attachment;

    @SerializedName("Data")
    @Expose
    List<GetTicketsIdData> Data;

    public List<AttachmentFileModal> getAttachment() {
        return Attachment;
    }

    public List<GetTicketsIdData> getData() {
        return Data;
    }

    public void setAttachment(List<AttachmentFileModal> attachment) {
        Attachment = attachment;
    }

    public void setData(List<GetTicketsIdData> data) {
        Data = data;
    }
}
