/*
 * One selectable ticket status taken from the chat reply, pairing an int id with its display name.
 * The id reads 0 when the key is absent.
 */
package com.obvatra.mobileattendancenew.grievance.model;

import com.google.gson.annotations.SerializedName;

public class StatusItems{

	@SerializedName("StatusID")
	private int StatusID;

	@SerializedName("StatusName")
	private String StatusName;

	public int getStatusID(){
		return StatusID;
	}

	public String getStatusName(){
		return StatusName;
	}

	public void setStatusID(int statusID) {
		StatusID = statusID;
	}

	public void setStatusName(String statusName) {
		StatusName = statusName;
	}
}
