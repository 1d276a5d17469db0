/*
 * One course in the training calendar, filled by Gson and exposed only through getters. Every date
 * and time stays an unparsed String.
 */
package com.obvatra.mobileattendancenew.models.TrainingModule;

import com.google.gson.annotations.SerializedName;

public class TrainingCalendarDataItem{

	@SerializedName("CourseEndDateD")
	private String courseEndDateD;

	@SerializedName("CourseNameC")
	private String courseNameC;

	@SerializedName("CourseStartDateD")
	private String courseStartDateD;

	/**
	 * The Java names endTime and startTime differ from their JSON keys, so the fields can be
	 * renamed freely as long as the annotations keep these keys.
	 */
	@SerializedName("DateTimeCourseEndTimeN")
	private String endTime;

	@SerializedName("InstitutionNameC")
	private String institutionName;

	@SerializedName("DateTimeCourseStartTimeN")
	private String startTime;

	@SerializedName("TrainingCodeC")
	private String trainingCodeC;

	public String getCourseEndDateD(){
		return courseEndDateD;
	}

	public String getCourseNameC(){
		return courseNameC;
	}

	public String getCourseStartDateD(){
		return courseStartDateD;
	}

	public String getEndTime(){
		return endTime;
	}

	public String getInstitutionName(){
		return institutionName;
	}

	public String getStartTime(){
		return startTime;
	}

	public String getTrainingCodeC(){
		return trainingCodeC;
	}
}
