/*
 * Wraps the leave history reply: the ListLeaveSummaryItem rows and a message, both filled by Gson.
 */
package com.obvatra.mobileattendancenew.models.leave.leaveHistory;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResponseLeaveHistory{

	/**
	 * Null if the key is absent, while an empty JSON array gives an empty list.
	 */
	@SerializedName("listLeaveSummary")
	private List<ListLeaveSummaryItem> listLeaveSummary;

	@SerializedName("strMessage")
	private String strMessage;

	public List<ListLeaveSummaryItem> getListLeaveSummary(){
		return listLeaveSummary;
	}

	public String getStrMessage(){
		return strMessage;
	}
}
