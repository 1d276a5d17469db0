/*
 * One training of the employee's training list, with its certificate file when one was issued.
 */
package com.obvatra.mobileattendancenew.models.TrainingModule;

import com.google.gson.annotations.SerializedName;

public class TrainingListDataItem {

    @SerializedName("TrainingCode")
    public String trainingCode;

    @SerializedName("TrainingName")
    public String trainingName;

    @SerializedName("CertificateFileName")
    public String certificateFileName;
}
