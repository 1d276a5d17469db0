/*
 * Describes one history row with employee code, name, clock time, remarks and distance, filled
 * from JSON by Gson under the annotated keys. The setters let the same object also be built or
 * changed locally.
 */
package com.obvatra.mobileattendancenew.models.attendance.history;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WorkFromHomeHistoryResult {

    @SerializedName("EmpCodeC")
    @Expose
    private String empCodeC;
    @SerializedName("EmpNameC")
    @Expose
    private String empNameC;
    /**
     * The clock time stays the raw string from the reply; no date parsing happens here.
     */
    @SerializedName("ClockTimeD")
    @Expose
    private String clockTimeD;
    @SerializedName("Remarks")
    @Expose
    private String remarks;
    /**
     * A boxed Double, so an absent or null JSON value stays null rather than becoming 0.0;
     * unboxing it without a null check throws a NullPointerException.
     */
    @SerializedName("WFHDistance")
    @Expose
    private Double wFHDistance;

    public String getClockTimeD() {
        return clockTimeD;
    }

    public void setClockTimeD(String clockTimeD) {
        this.clockTimeD = clockTimeD;
    }

    public String getEmpCodeC() {
        return empCodeC;
    }

    public void setEmpCodeC(String empCodeC) {
        this.empCodeC = empCodeC;
    }

    public String getEmpNameC() {
        return empNameC;
    }

    public void setEmpNameC(String empNameC) {
        this.empNameC = empNameC;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public Double getWFHDistance() {
        return wFHDistance;
    }

    public void setWFHDistance(Double wFHDistance) {
        this.wFHDistance = wFHDistance;
    }

}
