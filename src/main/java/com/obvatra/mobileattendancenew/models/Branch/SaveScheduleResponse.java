/*
 * Read-only Gson model for the reply to a schedule save; only the success flag and message are
 * typed.
 */
package com.obvatra.mobileattendancenew.models.Branch;

import com.google.gson.annotations.SerializedName;

public class SaveScheduleResponse {

	/**
	 * The list fields are Object, so Gson keeps any JSON shape here and callers must check the
	 * type before use.
	 */
	@SerializedName("Branch_List")
	private Object branchList;

	@SerializedName("Company_List")
	private Object companyList;

	@SerializedName("IsSuccess")
	private boolean isSuccess;

	@SerializedName("Message")
	private String message;

	public Object getBranchList(){
		return branchList;
	}

	public Object getCompanyList(){
		return companyList;
	}

	public String getMessage(){
		return message;
	}

	public boolean isIsSuccess(){
		return isSuccess;
	}
}
