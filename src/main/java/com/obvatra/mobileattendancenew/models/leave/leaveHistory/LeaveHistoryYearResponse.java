/*
 * Wraps the leave history year reply: Gson fills a nested ClsLVHistroy object and a message
 * string, and either is null when its key is absent.
 */
package com.obvatra.mobileattendancenew.models.leave.leaveHistory;

import com.google.gson.annotations.SerializedName;

public class LeaveHistoryYearResponse{

	@SerializedName("clsLVHistroy")
	private ClsLVHistroy clsLVHistroy;

	@SerializedName("strMessage")
	private String strMessage;

	public ClsLVHistroy getClsLVHistroy(){
		return clsLVHistroy;
	}

	public String getStrMessage(){
		return strMessage;
	}
}
