/*
 * Gson envelope for claim approval eligibility: a success flag, a message string and a list of
 * EligibleResponseObjectItem entries. Unlike the Boolean-based envelopes, isSuccess is a
 * primitive, so an absent key reads as false.
 */
package com.obvatra.mobileattendancenew.models.EClaim.Approve.Eligible;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ClaimApproveEligibilityResponse{

	@SerializedName("IsSuccess")
	private boolean isSuccess;

	@SerializedName("Message")
	private String message;

	/**
	 * Null, not empty, when ResponseObject is absent.
	 */
	@SerializedName("ResponseObject")
	private List<EligibleResponseObjectItem> responseObject;

	public String getMessage(){
		return message;
	}

	public List<EligibleResponseObjectItem> getResponseObject(){
		return responseObject;
	}

	public boolean isIsSuccess(){
		return isSuccess;
	}

	public void setIsSuccess(boolean isSuccess) {
		this.isSuccess = isSuccess;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setResponseObject(List<EligibleResponseObjectItem> responseObject) {
		this.responseObject = responseObject;
	}
}
