/*
 * Receives a server reply about overtime request details, mapped by Gson from the capitalized keys
 * named in each annotation. Getters expose the result, and setters let it be built or changed in
 * code.
 */
package com.obvatra.mobileattendancenew.models.OT;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OTRequestDetailsResult {

    @SerializedName("CalculatedOTData")
    @Expose
    private Object calculatedOTData;
    @SerializedName("IsAllowEmployeeEditOT")
    @Expose
    private Boolean isAllowEmployeeEditOT;
    @SerializedName("IsSuccess")
    @Expose
    private Boolean isSuccess;
    @SerializedName("Message")
    @Expose
    private String message;
    /**
     * Gson matches this key with its exact casing. The field is a primitive, so an absent key
     * reads as false, and it has a getter but no setter.
     */
    @SerializedName("SHowOTInReason")
    @Expose
    private boolean showOTReason;
    @SerializedName("ScheduleData")
    @Expose
    private List<ScheduleDatum> scheduleData = null;

    public Object getCalculatedOTData() {
        return calculatedOTData;
    }

    public Boolean getIsAllowEmployeeEditOT() {
        return isAllowEmployeeEditOT;
    }

    public Boolean getIsSuccess() {
        return isSuccess;
    }

    public String getMessage() {
        return message;
    }

    public List<ScheduleDatum> getScheduleData() {
        return scheduleData;
    }

    public boolean getShowOTReason() {
        return showOTReason;
    }

    public void setCalculatedOTData(Object calculatedOTData) {
        this.calculatedOTData = calculatedOTData;
    }

    public void setIsAllowEmployeeEditOT(Boolean isAllowEmployeeEditOT) {
        this.isAllowEmployeeEditOT = isAllowEmployeeEditOT;
    }

    public void setIsSuccess(Boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setScheduleData(List<ScheduleDatum> scheduleData) {
        this.scheduleData = scheduleData;
    }
}
