/*
 * Gson-mapped reply shaped like the approver ticket list reply, but its entries are
 * ApproverTicketOtherListItem. It also carries a message and a success flag.
 */
package com.obvatra.mobileattendancenew.grievance.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ApproverTicketOtherListResponse {

	@SerializedName("Message")
	private String message;

	/**
	 * Null when the TicketList key is missing, because Gson does not substitute an empty list.
	 */
	@SerializedName("TicketList")
	private List<ApproverTicketOtherListItem> ticketList;

	/**
	 * Defaults to false when the key is absent.
	 */
	@SerializedName("IsSuccess")
	private boolean isSuccess;

	public String getMessage(){
		return message;
	}

	public List<ApproverTicketOtherListItem> getTicketList(){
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

	public void setTicketList(List<ApproverTicketOtherListItem> ticketList) {
		this.ticketList = ticketList;
	}
}
