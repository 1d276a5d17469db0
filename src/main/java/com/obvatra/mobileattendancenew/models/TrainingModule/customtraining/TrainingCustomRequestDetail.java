/*
 * Holds one custom training request as Gson maps it from JSON: approval state, course schedule,
 * fee, institution, justification, and an attached file's name and URL. Every value, including the
 * fee and the times, is a String, so any numeric or date handling happens wherever these are read.
 * Each field has a getter and a setter, so the object can also be built up field by field on the
 * client. Gson maps through the fields, so the accessors do not affect how JSON is read.
 */
package com.obvatra.mobileattendancenew.models.TrainingModule.customtraining;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TrainingCustomRequestDetail {
    /**
     * Has two getter/setter pairs (getCURequestCode/getcURequestCode and the matching setters).
     * Both read and write this one field, so either spelling sees the same value.
     */
    @Expose
    @SerializedName("CURequestCode")
    private String cURequestCode;
    @Expose
    @SerializedName("ApprovedStatus")
    private String approvedStatus;
    @SerializedName("PendingWith")
    private String PendingWith;
    @SerializedName("ApprovedDate")
    private String ApprovedDate;
    @SerializedName("ApprovedUpto")
    private String ApprovedUpto;
    /**
     * No field here has an initializer, so each one is null whenever the JSON omits its key.
     */
    @Expose
    @SerializedName("RejectedReason")
    private String rejectedReason;
    @Expose
    @SerializedName("CourseStartDateD")
    private String courseStartDateD;
    @Expose
    @SerializedName("CertificateNameC")
    private String certificateNameC;
    @Expose
    @SerializedName("CourseNameC")
    private String courseNameC;
    /**
     * The fee is held as text, so any arithmetic needs parsing that copes with null or non-numeric
     * content.
     */
    @Expose
    @SerializedName("CourseFeeN")
    private String courseFeeN;
    @Expose
    @SerializedName("CourseEndDateD")
    private String courseEndDateD;
    /**
     * The start and end times are kept apart from CourseStartDateD and CourseEndDateD, so
     * combining them into one moment is left to the caller.
     */
    @Expose
    @SerializedName("CourseStartTimeN")
    private String courseStartTimeN;
    @Expose
    @SerializedName("InstitutionNameC")
    private String institutionNameC;
    @Expose
    @SerializedName("TrainingCodeC")
    private String trainingCodeC;
    @Expose
    @SerializedName("TrainingLocationC")
    private String trainingLocationC;
    @Expose
    @SerializedName("CourseEndTimeN")
    private String courseEndTimeN;
    @Expose
    @SerializedName("JustificationC")
    private String justificationC;
    /**
     * FileName and URL are independent strings. Nothing here ties one to the other or checks that
     * the URL is well formed.
     */
    @Expose
    @SerializedName("FileName")
    private String fileName;
    @Expose
    @SerializedName("URL")
    private String url;
    @Expose
    @SerializedName("Grant")
    private String grant;

    public String getApprovedDate() {
        return ApprovedDate;
    }

    public String getApprovedStatus() {
        return approvedStatus;
    }

    public String getApprovedUpto() {
        return ApprovedUpto;
    }

    public String getCURequestCode() {
        return cURequestCode;
    }

    public String getCertificateNameC() {
        return certificateNameC;
    }

    public String getCourseEndDateD() {
        return courseEndDateD;
    }

    public String getCourseEndTimeN() {
        return courseEndTimeN;
    }

    public String getCourseFeeN() {
        return courseFeeN;
    }

    public String getCourseNameC() {
        return courseNameC;
    }

    public String getCourseStartDateD() {
        return courseStartDateD;
    }

    public String getCourseStartTimeN() {
        return courseStartTimeN;
    }

    public String getFileName() {
        return fileName;
    }

    public String getGrant() {
        return grant;
    }

    public String getInstitutionNameC() {
        return institutionNameC;
    }

    public String getJustificationC() {
        return justificationC;
    }

    public String getPendingWith() {
        return PendingWith;
    }

    public String getRejectedReason() {
        return rejectedReason;
    }

    public String getTrainingCodeC() {
        return trainingCodeC;
    }

    public String getTrainingLocationC() {
        return trainingLocationC;
    }

    public String getUrl() {
        return url;
    }

    public String getcURequestCode() {
        return cURequestCode;
    }

    /**
     * Setters assign directly with no validation, so a null or empty string is stored exactly as
     * given.
     */
    public void setApprovedDate(String approvedDate) {
        ApprovedDate = approvedDate;
    }

    public void setApprovedStatus(String approvedStatus) {
        this.approvedStatus = approvedStatus;
    }

    public void setApprovedUpto(String approvedUpto) {
        ApprovedUpto = approvedUpto;
    }

    public void setCURequestCode(String cURequestCode) {
        this.cURequestCode = cURequestCode;
    }

    public void setCertificateNameC(String certificateNameC) {
        this.certificateNameC = certificateNameC;
    }

    public void setCourseEndDateD(String courseEndDateD) {
        this.courseEndDateD = courseEndDateD;
    }

    public void setCourseEndTimeN(String courseEndTimeN) {
        this.courseEndTimeN = courseEndTimeN;
    }

    public void setCourseFeeN(String courseFeeN) {
        this.courseFeeN = courseFeeN;
    }

    public void setCourseNameC(String courseNameC) {
        this.courseNameC = courseNameC;
    }

    public void setCourseStartDateD(String courseStartDateD) {
        this.courseStartDateD = courseStartDateD;
    }

    public void setCourseStartTimeN(String courseStartTimeN) {
        this.courseStartTimeN = courseStartTimeN;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setGrant(String grant) {
        this.grant = grant;
    }

    public void setInstitutionNameC(String institutionNameC) {
        this.institutionNameC = institutionNameC;
    }

    public void setJustificationC(String justificationC) {
        this.justificationC = justificationC;
    }

    public void setPendingWith(String pendingWith) {
        PendingWith = pendingWith;
    }

    public void setRejectedReason(String rejectedReason) {
        this.rejectedReason = rejectedReason;
    }

    public void setTrainingCodeC(String trainingCodeC) {
        this.trainingCodeC = trainingCodeC;
    }

    public void setTrainingLocationC(String trainingLocationC) {
        this.trainingLocationC = trainingLocationC;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setcURequestCode(String cURequestCode) {
        this.cURequestCode = cURequestCode;
    }
}
