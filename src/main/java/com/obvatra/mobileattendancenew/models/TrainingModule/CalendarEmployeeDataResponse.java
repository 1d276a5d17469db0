/*
 * Gson-mapped reply listing employee entries for a training calendar, with an error message and a
 * success flag. Unlike CalendarDataResponse it also has setters, so it can be built or altered in
 * code.
 */
package com.obvatra.mobileattendancenew.models.TrainingModule;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CalendarEmployeeDataResponse{

	@SerializedName("ErrMsg")
	private String errMsg;

	/**
	 * Null, not empty, when the key is absent, so callers must check it before iterating.
	 */
	@SerializedName("trainingCalendarEmpDetails")
	private List<TrainingCalendarEmpDetailsItem> trainingCalendarEmpDetails;

	@SerializedName("IsSuccess")
	private boolean isSuccess;

	public String getErrMsg(){
		return errMsg;
	}

	public List<TrainingCalendarEmpDetailsItem> getTrainingCalendarEmpDetails(){
		return trainingCalendarEmpDetails;
	}

	public boolean isIsSuccess(){
		return isSuccess;
	}

	public void setErrMsg(String errMsg) {
		this.errMsg = errMsg;
	}

	public void setIsSuccess(boolean isSuccess) {
		this.isSuccess = isSuccess;
	}

	public void setTrainingCalendarEmpDetails(List<TrainingCalendarEmpDetailsItem> trainingCalendarEmpDetails) {
		this.trainingCalendarEmpDetails = trainingCalendarEmpDetails;
	}
}
