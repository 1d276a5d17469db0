package com.obvatra.mobileattendancenew.models.Branch;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Read-only Gson model for a monthly branch reply: an employee list, schedule data items, a
 * success flag and a message.
 */
public class GetBranchEmployeeMonthwiseResponse {

	@SerializedName("employees")
	private List<EmployeesSingleDateItem> employees;

	@SerializedName("IsSuccess")
	private boolean isSuccess;

	@SerializedName("Message")
	private String message;

	/**
	 * The key is spelled "SheduleData" and must match the server's JSON exactly.
	 */
	@SerializedName("SheduleData")
	private List<SheduleDataItem> sheduleData;

	public List<EmployeesSingleDateItem> getEmployees(){
		return employees;
	}

	public String getMessage(){
		return message;
	}

	public List<SheduleDataItem> getSheduleData(){
		return sheduleData;
	}

	public boolean isIsSuccess(){
		return isSuccess;
	}
}
