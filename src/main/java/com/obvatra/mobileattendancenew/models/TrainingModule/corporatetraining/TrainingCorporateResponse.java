/*
 * Wraps a Gson-read list of TrainingCorporateDetail rows with a success flag and error text.
 */
package com.obvatra.mobileattendancenew.models.TrainingModule.corporatetraining;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TrainingCorporateResponse {



    @Expose
    @SerializedName("ErrMsg")
    private String errMsg;
    @Expose
    @SerializedName("IsSuccess")
    private Boolean isSuccess;
    /**
     * Left null, not empty, when the payload lacks this exact key.
     */
    @Expose
    @SerializedName("trainingCorpoateDetails")
    private List<TrainingCorporateDetail> trainingCorporateDetails = null;

    public String getErrMsg() {
        return errMsg;
    }

    /**
     * Boxed, so this is null when IsSuccess is missing, and unboxing it throws
     * NullPointerException.
     */
    public Boolean getSuccess() {
        return isSuccess;
    }

    public List<TrainingCorporateDetail> getTrainingCorporateDetails() {
        return trainingCorporateDetails;
    }

}
