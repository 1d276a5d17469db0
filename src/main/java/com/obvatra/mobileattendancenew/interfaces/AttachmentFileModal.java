/*
 * Gson model holding one attachment's file name, mapped to the JSON key AttachmentFilename.
 */
package com.obvatra.mobileattendancenew.interfaces;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AttachmentFileModal {
    @SerializedName("AttachmentFilename")
    @Expose
    String AttachmentFilename;

    public String getAttachmentFilename() {
        return AttachmentFilename;
    }

    public void setAttachmentFilename(String attachmentFilename) {
        AttachmentFilename = attachmentFilename;
    }
}
