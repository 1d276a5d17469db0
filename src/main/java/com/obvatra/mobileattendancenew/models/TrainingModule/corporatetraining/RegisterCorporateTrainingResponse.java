/*
 * Holds the reply to a corporate training registration, read by Gson from the JSON keys IsSuccess
 * and StrMessage.
 */
package com.obvatra.mobileattendancenew.models.TrainingModule.corporatetraining;

import com.google.gson.annotations.SerializedName;

public class RegisterCorporateTrainingResponse {



    /**
     * A primitive, so a reply without IsSuccess leaves it false.
     */
    @SerializedName("IsSuccess")
    private boolean isSuccess;

    @SerializedName("StrMessage")
    private String strMessage;

    public boolean isIsSuccess() {
        return isSuccess;
    }

    public String getStrMessage() {
        return strMessage;
    }
}
