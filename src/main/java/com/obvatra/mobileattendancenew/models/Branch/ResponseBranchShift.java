/*
 * Read-only Gson model for a reply with branches and their shifts, a reason list, a success flag
 * and a message.
 */
package com.obvatra.mobileattendancenew.models.Branch;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResponseBranchShift {


	@SerializedName("Branch_List")
	private List<BranchListItemNew> branchList;

	@SerializedName("IsSuccess")
	private boolean isSuccess;

	/**
	 * This is declared as Object, so Gson stores whatever JSON type arrives: null, a string, a map
	 * or a list.
	 */
	@SerializedName("Message")
	private Object message;

	@SerializedName("Reason_List")
	private List<ReasonListItem> reasonList;

	@SerializedName("Shift_List")
	private Object shiftList;

	public List<BranchListItemNew> getBranchList(){
		return branchList;
	}

	public Object getMessage(){
		return message;
	}

	public List<ReasonListItem> getReasonList(){
		return reasonList;
	}

	public Object getShiftList(){
		return shiftList;
	}

	public boolean isIsSuccess(){
		return isSuccess;
	}
}
