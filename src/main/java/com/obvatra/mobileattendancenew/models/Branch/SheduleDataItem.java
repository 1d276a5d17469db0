/*
 * Gson model for one schedule date: the date text, the employees on it and an integer flag.
 * Setters let code build entries directly.
 */
package com.obvatra.mobileattendancenew.models.Branch;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SheduleDataItem {

	@SerializedName("DateD")
	private String dateD;

	@SerializedName("employees")
	private List<EmployeesItem> employees;

	/**
	 * This is held as an int exactly as sent, and it is 0 when the key is missing.
	 */
	@SerializedName("IsMoreEmployee")
	private int isMoreEmployee;

	public String getDateD(){
		return dateD;
	}

	public List<EmployeesItem> getEmployees(){
		return employees;
	}

	public int getIsMoreEmployee(){
		return isMoreEmployee;
	}

	public void setDateD(String dateD) {
		this.dateD = dateD;
	}

	public void setEmployees(List<EmployeesItem> employees) {
		this.employees = employees;
	}

	public void setIsMoreEmployee(int isMoreEmployee) {
		this.isMoreEmployee = isMoreEmployee;
	}
}
