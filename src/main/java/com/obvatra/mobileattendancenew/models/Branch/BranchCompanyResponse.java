/*
 * Gson model for a reply that carries branch and company lists, a success flag and a message. The
 * setters also let code build or change a reply without parsing JSON.
 */
package com.obvatra.mobileattendancenew.models.Branch;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BranchCompanyResponse {

	@SerializedName("Branch_List")
	private List<BranchListItem> branchList;

	@SerializedName("Company_List")
	private List<CompanyListItem> companyList;

	/**
	 * This is false when the JSON leaves it out, so a reply missing the key reads as a failure.
	 */
	@SerializedName("IsSuccess")
	private boolean isSuccess;

	@SerializedName("Message")
	private String message;

	public List<BranchListItem> getBranchList(){
		return branchList;
	}

	public List<CompanyListItem> getCompanyList(){
		return companyList;
	}

	public String getMessage(){
		return message;
	}

	public boolean isIsSuccess(){
		return isSuccess;
	}

	public void setBranchList(List<BranchListItem> branchList) {
		this.branchList = branchList;
	}

	public void setCompanyList(List<CompanyListItem> companyList) {
		this.companyList = companyList;
	}

	public void setIsSuccess(boolean isSuccess) {
		this.isSuccess = isSuccess;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
