/*
 * Gson-mapped reply with the list of trainings, an error message and a success value, read under
 * the trainingDetails, ErrMsg and IsSuccess keys.
 */
package com.obvatra.mobileattendancenew.models.TrainingModule;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TrainingListResponse {

    /**
     * A String here, unlike the boolean in the other replies, so callers compare its text instead
     * of testing a flag.
     */
    @SerializedName("IsSuccess")
    private String isSuccess;

    @SerializedName("ErrMsg")
    private String errorMsg;


    @SerializedName("trainingDetails")
    private List<TrainingListDataItem> data;

    public List<TrainingListDataItem> getData() {
        return data;
    }

    public void setData(List<TrainingListDataItem> data) {
        this.data = data;
    }

    public String getIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(String isSuccess) {
        this.isSuccess = isSuccess;
    }
}
