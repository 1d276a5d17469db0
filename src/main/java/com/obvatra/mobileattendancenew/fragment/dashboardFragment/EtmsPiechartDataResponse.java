/*
 * Gson maps the JSON keys DashboardTable, isSuccess and message onto these private fields. The
 * class only exposes getters for them.
 */
package com.obvatra.mobileattendancenew.fragment.dashboardFragment;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EtmsPiechartDataResponse {

    @SerializedName("DashboardTable")
    private List<EtmsPiechartSubDataResponse> etmsPiechartSubDataResponses;

    @SerializedName("isSuccess")
    private String isSuccess;

    @SerializedName("message")
    private String strMessage;

    /**
     * Returns the DashboardTable list despite its name. It is null when the key is absent.
     */
    public List<EtmsPiechartSubDataResponse> getListLeaveSummary() {
        return etmsPiechartSubDataResponses;
    }

    public String getStrMessage() {
        return strMessage;
    }

    /**
     * The success flag is kept as the raw String from the JSON, not a boolean.
     */
    public String getisSuccess() {
        return isSuccess;
    }
}
