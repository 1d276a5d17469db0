/*
 * Gson-mapped reply holding an approver's ticket list, a server message and a success flag. The
 * JSON keys come from the SerializedName annotations, not from the field names.
 */
package com.obvatra.mobileattendancenew.grievance.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ApproverTicketListResponse {

	@SerializedName("Message")
	private String message;

	@SerializedName("TicketList")
	private List<ApproverTicketListItem> ticketList;

	/**
	 * This is a primitive, so it reads false when the key is missing from the JSON.
	 */
	@SerializedName("IsSuccess")
	private boolean isSuccess;

	public String getMessage(){
		return message;
	}

	/**
	 * Null if the reply carried no TicketList key.
	 */
	public List<ApproverTicketListItem> getTicketList(){
		return ticketList;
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

	public void setTicketList(List<ApproverTicketListItem> ticketList) {
		this.ticketList = ticketList;
	}
}
