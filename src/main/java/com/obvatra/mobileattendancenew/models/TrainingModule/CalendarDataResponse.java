/*
 * Gson-mapped reply holding training calendar entries, an error message and a success flag. It has
 * getters only, so its fields are set by reflection.
 */
package com.obvatra.mobileattendancenew.models.TrainingModule;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CalendarDataResponse{

	@SerializedName("ErrMsg")
	private String errMsg;

	@SerializedName("trainingCalendarData")
	private List<TrainingCalendarDataItem> trainingCalendarData;

	/**
	 * A missing key leaves this false.
	 */
	@SerializedName("IsSuccess")
	private boolean isSuccess;

	public String getErrMsg(){
		return errMsg;
	}

	public List<TrainingCalendarDataItem> getTrainingCalendarData(){
		return trainingCalendarData;
	}

	public boolean isIsSuccess(){
		return isSuccess;
	}
}
