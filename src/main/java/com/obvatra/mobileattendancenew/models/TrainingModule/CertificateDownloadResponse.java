/*
 * Gson-mapped reply to a certificate download, carrying a list of certificate files, an error
 * message and a success flag. It has setters, so it can also be built in code.
 */
package com.obvatra.mobileattendancenew.models.TrainingModule;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CertificateDownloadResponse{

	/**
	 * Gson matches this key letter for letter, so changing its spelling leaves the list null.
	 */
	@SerializedName("certifacateDetails")
	private List<CertifacateDetailsItem> certifacateDetails;

	@SerializedName("ErrMsg")
	private String errMsg;

	@SerializedName("IsSuccess")
	private boolean isSuccess;

	public List<CertifacateDetailsItem> getCertifacateDetails(){
		return certifacateDetails;
	}

	public String getErrMsg(){
		return errMsg;
	}

	public boolean isIsSuccess(){
		return isSuccess;
	}

	public void setCertifacateDetails(List<CertifacateDetailsItem> certifacateDetails) {
		this.certifacateDetails = certifacateDetails;
	}

	public void setErrMsg(String errMsg) {
		this.errMsg = errMsg;
	}

	public void setIsSuccess(boolean isSuccess) {
		this.isSuccess = isSuccess;
	}
}
