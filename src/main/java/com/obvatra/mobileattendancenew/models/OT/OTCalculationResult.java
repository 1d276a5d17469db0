/*
 * Gson result of an OT calculation, holding a CalculatedOTData object, a message and schedule
 * data.
 */
package com.obvatra.mobileattendancenew.models.OT;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OTCalculationResult {

    /**
     * Deserialized as a nested CalculatedOTData object, and null when the key is absent.
     */
    @SerializedName("CalculatedOTData")
    @Expose
    private CalculatedOTData calculatedOTData;
    @SerializedName("Message")
    @Expose
    private String message;
    /**
     * Object type means Gson builds generic maps, lists or primitives for ScheduleData, so callers
     * must cast or re-map it themselves.
     */
    @SerializedName("ScheduleData")
    @Expose
    private Object scheduleData;

    public CalculatedOTData getCalculatedOTData() {
        return calculatedOTData;
    }

    public String getMessage() {
        return message;
    }

    public Object getScheduleData() {
        return scheduleData;
    }

    public void setCalculatedOTData(CalculatedOTData calculatedOTData) {
        this.calculatedOTData = calculatedOTData;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setScheduleData(Object scheduleData) {
        this.scheduleData = scheduleData;
    }
}
