/*
 * Gson-mapped reply holding an employee's ticket list, a message and a success flag. It has the
 * same shape as the approver list replies but holds EmployeeTicketListItem entries.
 */
package com.obvatra.mobileattendancenew.grievance.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GrievanceListModel {

	@SerializedName("Message")
	private String message;

	@SerializedName("TicketList")
	private List<EmployeeTicketListItem> ticketList;

	/**
	 * False both when the call failed and when the IsSuccess key is absent.
	 */
	@SerializedName("IsSuccess")
	private boolean isSuccess;

	public String getMessage(){
		return message;
	}

	public void setIsSuccess(boolean isSuccess) {
		this.isSuccess = isSuccess;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setTicketList(List<EmployeeTicketListItem> ticketList) {
		this.ticketList = ticketList;
	}

	/**
	 * Null when TicketList is missing from the reply.
	 */
	public List<EmployeeTicketListItem> getTicketList(){
		return ticketList;
	}

	public boolean isIsSuccess(){
		return isSuccess;
	}
}
