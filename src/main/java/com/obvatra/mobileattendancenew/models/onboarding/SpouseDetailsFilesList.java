/*
 * Gson record for one file attached to an onboarding candidate's spouse details, with the file
 * contents carried as text in FilebyteArray and their length in ContentLength.
 */
package com.obvatra.mobileattendancenew.models.onboarding;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SpouseDetailsFilesList {

    @SerializedName("CandidateIdN")
    @Expose
    public int candidateIdN;
    /**
     * Private with no accessor, unlike the public fields, so only Gson reads or writes it.
     */
    @SerializedName("CandidateGUID")
    @Expose
    private String candidateGUID;
    @SerializedName("TabNameC")
    @Expose
    public String tabNameC;
    @SerializedName("FileNameC")
    @Expose
    public String fileNameC;
    @SerializedName("FileDescriptionC")
    @Expose
    public String fileDescriptionC;
    @SerializedName("IsUploaded")
    @Expose
    public boolean isUploaded;
    @SerializedName("FilebyteArray")
    @Expose
    public String filebyteArray;
    @SerializedName("ContentLength")
    @Expose
    public int contentLength;


}
