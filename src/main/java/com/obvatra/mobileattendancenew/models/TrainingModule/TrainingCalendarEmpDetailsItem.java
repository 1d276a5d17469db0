/*
 * One employee's record for a training in the calendar, mapped by Gson and also settable in code.
 * All values, including attendance and certificate expiry, stay Strings.
 */
package com.obvatra.mobileattendancenew.models.TrainingModule;

import com.google.gson.annotations.SerializedName;

public class TrainingCalendarEmpDetailsItem{

	/**
	 * A String, not a boolean, so the class sets no rule on the text that marks attendance.
	 */
	@SerializedName("AttendedC")
	private String attendedC;

	@SerializedName("CertificateExpiryDateD")
	private String certificateExpiryDateD;

	@SerializedName("EmpCodeC")
	private String empCodeC;

	@SerializedName("EmpNameC")
	private String empNameC;

	/**
	 * Uses the same TrainingCodeC key as TrainingCalendarDataItem.
	 */
	@SerializedName("TrainingCodeC")
	private String trainingCodeC;

	public String getAttendedC(){
		return attendedC;
	}

	public String getCertificateExpiryDateD(){
		return certificateExpiryDateD;
	}

	public String getEmpCodeC(){
		return empCodeC;
	}

	public String getEmpNameC(){
		return empNameC;
	}

	public String getTrainingCodeC(){
		return trainingCodeC;
	}

	public void setAttendedC(String attendedC) {
		this.attendedC = attendedC;
	}

	public void setCertificateExpiryDateD(String certificateExpiryDateD) {
		this.certificateExpiryDateD = certificateExpiryDateD;
	}

	public void setEmpCodeC(String empCodeC) {
		this.empCodeC = empCodeC;
	}

	public void setEmpNameC(String empNameC) {
		this.empNameC = empNameC;
	}

	public void setTrainingCodeC(String trainingCodeC) {
		this.trainingCodeC = trainingCodeC;
	}
}
