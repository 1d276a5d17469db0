/*
 * Request body for changing the remarks of a leave application.
 */
package com.obvatra.mobileattendancenew.models.leave.update;

import com.google.gson.annotations.SerializedName;

public class RemarksRequest {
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
    @SerializedName("RemarksC")
    public String remarksC;
    @SerializedName("language")
    public String language;
    /**
     * An unset int idn is sent as 0, while unset Strings stay null, which default Gson omits.
     */
    @SerializedName("IdN")
    public int idn;
    @SerializedName("CompID")
    public String compID;
}
