/*
 * Gson-mapped per-file upload result with id, name, success flag and message. All fields are
 * private and the class declares no accessors.
 */
package com.obvatra.mobileattendancenew.grievance.model;

import com.google.gson.annotations.SerializedName;

public class GrievanceFileResponse {

    @SerializedName("FileID ")
    private String FileID;

    @SerializedName("FileName")
    private String FileName;

    @SerializedName("IsSuccess")
    private boolean IsSuccess;

    @SerializedName("Message")
    private String Message;

}
