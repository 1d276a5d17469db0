/*
 * Request body for an OT attachment download.
 */
package com.obvatra.mobileattendancenew.models.OT;

public class DownloadAttachmentRequest {
    public String strCustomerGUIID;
    public String attachmentName;
    public String userId;
    public String strEmpCode;
}
