/*
 * Carries one corporate training row as Gson reads it from JSON, with every value kept as a raw
 * String and no parsing of dates or times. Only the approval fields ApprovedDate, PendingWith and
 * ApprovedUpto have setters, so callers can overwrite those after deserialisation while the course
 * fields stay read-only.
 */
package com.obvatra.mobileattendancenew.models.TrainingModule.corporatetraining;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TrainingCorporateDetail {
    @SerializedName("ApprovedDate")
    private String ApprovedDate;
    @SerializedName("PendingWith")
    private String PendingWith;
    @SerializedName("ApprovedUpto")
    private String ApprovedUpto;
    @Expose
    @SerializedName("ApprovedStatus")
    private String approvedStatus;
    @Expose
    @SerializedName("CourseDescriptionC")
    private String courseDescriptionC;
    @Expose
    @SerializedName("CourseEndDateD")
    private String courseEndDateD;
    @Expose
    @SerializedName("DateTimeCourseEndTimeN")
    private String dateTimeCourseEndTimeN;
    @Expose
    @SerializedName("CourseNameC")
    private String courseNameC;
    /**
     * The start date and start time arrive under separate keys (CourseStartDateD and
     * DateTimeCourseStartTimeN), as do the end date and time, so combining them is left to the
     * caller.
     */
    @Expose
    @SerializedName("DateTimeCourseStartTimeN")
    private String dateTimeCourseStartTimeN;
    @Expose
    @SerializedName("CourseStartDateD")
    private String courseStartDateD;
    @Expose
    @SerializedName("TrainingCodeC")
    private String trainingCodeC;
    @Expose
    @SerializedName("TrainingLocationC")
    private String trainingLocationC;

    public String getApprovedDate() {
        return ApprovedDate;
    }

    public String getApprovedStatus() {
        return approvedStatus;
    }

    public String getApprovedUpto() {
        return ApprovedUpto;
    }

    public String getCourseDescriptionC() {
        return courseDescriptionC;
    }

    public String getCourseEndDateD() {
        return courseEndDateD;
    }

    public String getCourseNameC() {
        return courseNameC;
    }

    public String getCourseStartDateD() {
        return courseStartDateD;
    }

    public String getDateTimeCourseEndTimeN() {
        return dateTimeCourseEndTimeN;
    }

    public String getDateTimeCourseStartTimeN() {
        return dateTimeCourseStartTimeN;
    }

    public String getPendingWith() {
        return PendingWith;
    }

    public String getTrainingCodeC() {
        return trainingCodeC;
    }

    public String getTrainingLocationC() {
        return trainingLocationC;
    }

    /**
     * Writes the same field Gson fills, so a call after deserialisation replaces the server's
     * value.
     */
    public void setApprovedDate(String approvedDate) {
        ApprovedDate = approvedDate;
    }

    public void setApprovedUpto(String approvedUpto) {
        ApprovedUpto = approvedUpto;
    }

    public void setPendingWith(String pendingWith) {
        PendingWith = pendingWith;
    }
}
