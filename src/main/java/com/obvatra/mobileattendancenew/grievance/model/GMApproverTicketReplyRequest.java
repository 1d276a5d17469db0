/*
 * Gson request body for an approver's reply on a ticket, carrying the ticket number, the user and
 * customer, the chosen status, the message text and any attachments. Every scalar field, StatusID
 * included, is a String, so numeric ids go out as JSON strings. Gson leaves a null field out of
 * the output by default, so an unset field is simply absent.
 */
package com.obvatra.mobileattendancenew.grievance.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GMApproverTicketReplyRequest{

	@SerializedName("CustomerGUID")
	private String customerGUID;

	/**
	 * Each entry pairs a file name with its content text. A null list is omitted rather than sent
	 * as an empty array.
	 */
	@SerializedName("attachmentArray")
	private List<GrievanceFileAdd> attachmentArray;

	@SerializedName("StatusID")
	private String statusID;

	@SerializedName("Message")
	private String Message;

	@SerializedName("userId")
	private String userId;

	@SerializedName("TicketNo")
	private String TicketNo;

	public List<GrievanceFileAdd> getAttachmentArray() {
		return attachmentArray;
	}

	public String getCustomerGUID() {
		return customerGUID;
	}

	public String getMessage() {
		return Message;
	}

	public String getStatusID() {
		return statusID;
	}

	public String getTicketNo() {
		return TicketNo;
	}

	public String getUserId() {
		return userId;
	}

	public void setAttachmentArray(List<GrievanceFileAdd> attachmentArray) {
		this.attachmentArray = attachmentArray;
	}

	public void setCustomerGUID(String customerGUID) {
		this.customerGUID = customerGUID;
	}

	public void setMessage(String message) {
		Message = message;
	}

	public void setStatusID(String statusID) {
		this.statusID = statusID;
	}

	public void setTicketNo(String ticketNo) {
		TicketNo = ticketNo;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
