/*
 * Gson-mapped result of an approver's grievance update. It holds a success flag, a message and one
 * FileUploadStatusItem per uploaded attachment.
 */
package com.obvatra.mobileattendancenew.grievance.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ApproverUpdateGrievanceResponse {

	/**
	 * Null rather than empty when the server omits FileUploadStatus.
	 */
	@SerializedName("FileUploadStatus")
	private List<FileUploadStatusItem> fileUploadStatus;

	@SerializedName("Message")
	private String message;

	/**
	 * A false value may also mean the key was missing, since a primitive boolean defaults to
	 * false.
	 */
	@SerializedName("IsSuccess")
	private boolean isSuccess;

	public List<FileUploadStatusItem> getFileUploadStatus(){
		return fileUploadStatus;
	}

	public String getMessage(){
		return message;
	}

	public boolean isIsSuccess(){
		return isSuccess;
	}

	public void setFileUploadStatus(List<FileUploadStatusItem> fileUploadStatus) {
		this.fileUploadStatus = fileUploadStatus;
	}

	public void setIsSuccess(boolean isSuccess) {
		this.isSuccess = isSuccess;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
