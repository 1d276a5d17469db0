/*
 * Gson target for one reason record, mapping each JSON key named in @SerializedName onto a public
 * field; only fields marked @Expose take part when Gson is built to require that annotation.
 */
package com.obvatra.mobileattendancenew.models.reason;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReasonResult {


    @SerializedName("LeaveC")
    @Expose
    public String leaveC;
    @SerializedName("GroupCodeC")
    @Expose
    public String groupCodeC;
    @SerializedName("AL_MLC")
    @Expose
    public String aLMLC;
    @SerializedName("ReasonCodeC")
    @Expose
    public String reasonCodeC;
    @SerializedName("ReasonNameC")
    @Expose
    public String reasonNameC;
    @SerializedName("CanDeleteC")
    @Expose
    public String canDeleteC;
    @SerializedName("PayTypeC")
    @Expose
    public String payTypeC;
    /**
     * Eligible and day-unit values are parsed as floats, so fractional numbers in the JSON keep
     * their decimals, while CanDeleteC and IsAttachmentMandatory stay strings and are not turned
     * into booleans.
     */
    @SerializedName("EligibleN")
    @Expose
    public float eligibleN;
    @SerializedName("DayUnitN")
    @Expose
    public float dayUnitN;
    @SerializedName("PayTypeNameC")
    @Expose
    public String payTypeNameC;
    @SerializedName("GroupNameC")
    @Expose
    public String groupNameC;
    @SerializedName("IsAttachmentMandatory")
    @Expose
    public String isAttachmentMandatory;



}
