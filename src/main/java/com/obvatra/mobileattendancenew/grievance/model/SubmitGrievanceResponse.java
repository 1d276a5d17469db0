/*
 * Gson-mapped result of submitting a grievance, with a success flag, a message, the returned
 * ticket number and one FileUploadStatusItem per attached file.
 */
package com.obvatra.mobileattendancenew.grievance.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SubmitGrievanceResponse {

	/**
	 * Null rather than empty when the FileUploadStatus key is absent.
	 */
	@SerializedName("FileUploadStatus")
	private List<FileUploadStatusItem> fileUploadStatus;

	@SerializedName("Message")
	private String message;

	@SerializedName("IsSuccess")
	private boolean isSuccess;

	/**
	 * Held as a String and null when the reply has no TicketNo key.
	 */
	@SerializedName("TicketNo")
	private String ticketNo;

	public List<FileUploadStatusItem> getFileUploadStatus(){
		return fileUploadStatus;
	}

	public String getMessage(){
		return message;
	}

	public boolean isIsSuccess(){
		return isSuccess;
	}

	public String getTicketNo() {
		return ticketNo;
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

	public void setTicketNo(String ticketNo) {
		this.ticketNo = ticketNo;
	}
}
