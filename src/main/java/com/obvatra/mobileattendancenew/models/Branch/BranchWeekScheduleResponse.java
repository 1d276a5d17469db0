/*
 * Gson model for a weekly schedule reply: a list of employee schedule entries, a success flag and
 * a message. Setters let code fill or change it without parsing.
 */
package com.obvatra.mobileattendancenew.models.Branch;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BranchWeekScheduleResponse {

	@SerializedName("employees")
	private List<EmployeesWeekScheduleItem> employees;

	@SerializedName("IsSuccess")
	private boolean isSuccess;

	@SerializedName("Message")
	private String message;

	public List<EmployeesWeekScheduleItem> getEmployees(){
		return employees;
	}

	public String getMessage(){
		return message;
	}

	public boolean isIsSuccess(){
		return isSuccess;
	}

	public void setEmployees(List<EmployeesWeekScheduleItem> employees) {
		this.employees = employees;
	}

	public void setIsSuccess(boolean isSuccess) {
		this.isSuccess = isSuccess;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
