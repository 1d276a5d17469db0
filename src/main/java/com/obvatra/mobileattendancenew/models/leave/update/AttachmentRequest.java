/*
 * Request body for adding (blnUpload true, with the file as Base64) or removing (blnUpload false)
 * one attachment of a leave application.
 */
package com.obvatra.mobileattendancenew.models.leave.update;

import com.google.gson.annotations.SerializedName;

public class AttachmentRequest {
    @SerializedName("EmpCodeC")
    public String empCodeC;
    @SerializedName("strCustomerGUIID")
    public String strCustomerGUIID;
    @SerializedName("intApplicationType")
    public String intApplicationType;
    @SerializedName("LeaveFromDateD")
    public String leaveFromDateD;
    @SerializedName("LeaveToDateD")
    public String leaveToDateD;
    @SerializedName("ReasonCodeC")
    public String reasonCodeC;
    @SerializedName("FileNameC")
    public String fileNameC;
    @SerializedName("FileAttachBase64")
    public String fileAttachBase64;
    @SerializedName("language")
    public String language;
    @SerializedName("IdN")
    public int idn;
    @SerializedName("blnUpload")
    public boolean blnUpload;
    @SerializedName("CompID")
    public String compID;
}
