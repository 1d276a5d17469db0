/*
 * Gson envelope holding the OT reason list, a success flag, a message and the SHowOTInReason flag
 * that OTApproveListResult also carries.
 */
package com.obvatra.mobileattendancenew.models.OT;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OTReasonListResponse{

	@SerializedName("IsSuccess")
	private boolean isSuccess;

	@SerializedName("Message")
	private String message;

	/**
	 * Null, not empty, when OTReasonList is absent.
	 */
	@SerializedName("OTReasonList")
	private List<OTReasonListItem> oTReasonList;

	/**
	 * Primitive boolean keyed by SHowOTInReason with that exact casing; it reads false when the
	 * key is absent.
	 */
	@SerializedName("SHowOTInReason")
	private boolean sHowOTInReason;

	public String getMessage(){
		return message;
	}

	public List<OTReasonListItem> getOTReasonList(){
		return oTReasonList;
	}

	public boolean isIsSuccess(){
		return isSuccess;
	}

	public boolean isSHowOTInReason(){
		return sHowOTInReason;
	}

	public void setIsSuccess(boolean isSuccess) {
		this.isSuccess = isSuccess;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setOTReasonList(List<OTReasonListItem> oTReasonList) {
		this.oTReasonList = oTReasonList;
	}

	public void setSHowOTInReason(boolean sHowOTInReason) {
		this.sHowOTInReason = sHowOTInReason;
	}
}
