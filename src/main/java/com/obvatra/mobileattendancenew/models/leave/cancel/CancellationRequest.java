/*
 * Request body for cancelling a leave application. Gson writes each public field under the exact
 * key given in its SerializedName, so a key's mixed casing must match what the server expects.
 * Every field is a String, including the numeric-looking DayUnitN, IdN and intApplicationType, so
 * those values go out as JSON strings and callers must convert numbers before setting them.
 */
package com.obvatra.mobileattendancenew.models.leave.cancel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CancellationRequest {

    @SerializedName("CancelLeaveDate")
    @Expose
    public String cancelLeaveDate;
    @SerializedName("CancelLeaveToDate")
    @Expose
    public String cancelLeaveToDate;
    @SerializedName("CancelRemarksC")
    @Expose
    public String cancelRemarksC;
    @SerializedName("CurrentLeaveStatus")
    @Expose
    public String currentLeaveStatus;
    @SerializedName("DayUnitN")
    @Expose
    public String dayUnitN;
    /**
     * IdN is a String here, while ListLeaveSummaryItem reads IdN as an int, so moving a value from
     * one to the other needs an explicit conversion.
     */
    @SerializedName("IdN")
    @Expose
    public String idN;
    @SerializedName("intApplicationType")
    @Expose
    public String intApplicationType;
    @SerializedName("language")
    @Expose
    public String language;
    @SerializedName("ReasonCodeC")
    @Expose
    public String reasonCodeC;
    @SerializedName("strCustomerGUID")
    @Expose
    public String strCustomerGUID;
    @SerializedName("strDBName")
    @Expose
    public String strDBName;
    @SerializedName("strEmpCode")
    @Expose
    public String strEmpCode;
    @SerializedName("Ismultiplecancel")
    @Expose
    public Integer Ismultiplecancel;
    @SerializedName("Leavedates")
    @Expose
    public String Leavedates;
    @SerializedName("HrLvFromTime")
    @Expose
    public String hrLvFromTime;
    @SerializedName("HrLvToTime")
    @Expose
    public String hrLvToTime;

}
