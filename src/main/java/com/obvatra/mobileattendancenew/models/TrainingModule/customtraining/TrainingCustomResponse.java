/*
 * Wraps a list of TrainingCustomRequestDetail rows with IsSuccess and ErrMsg as read by Gson. Its
 * setters allow the same shape to be built without JSON.
 */
package com.obvatra.mobileattendancenew.models.TrainingModule.customtraining;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TrainingCustomResponse {


    @Expose
    @SerializedName("ErrMsg")
    private String errMsg;
    /**
     * Boxed, so it is null when the key is absent, and unboxing it then throws
     * NullPointerException.
     */
    @Expose
    @SerializedName("IsSuccess")
    private Boolean isSuccess;
    /**
     * Starts null rather than empty. It stays null if the key is missing or set to JSON null. The
     * setter stores the caller's list reference as given.
     */
    @Expose
    @SerializedName("trainingCustomRequestDetails")
    private List<TrainingCustomRequestDetail> trainingCustomRequestDetails = null;

    public String getErrMsg() {
        return errMsg;
    }

    public Boolean getIsSuccess() {
        return isSuccess;
    }

    public List<TrainingCustomRequestDetail> getTrainingCustomRequestDetails() {
        return trainingCustomRequestDetails;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public void setIsSuccess(Boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public void setTrainingCustomRequestDetails(List<TrainingCustomRequestDetail> trainingCustomRequestDetails) {
        this.trainingCustomRequestDetails = trainingCustomRequestDetails;
    }
}
