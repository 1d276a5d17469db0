/*
 * Carries one superuser entry read from JSON by Gson, pairing a display name with an integer user
 * ID; the setters also let code build or change entries.
 */
package com.obvatra.mobileattendancenew.models.leave.approval;

import com.google.gson.annotations.SerializedName;

public class ApproverListSuperUserItem{

	@SerializedName("DisplayName")
	private String displayName;

	@SerializedName("UserID")
	private int userID;

	public String getDisplayName(){
		return displayName;
	}

	public int getUserID(){
		return userID;
	}

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setUserID(int userID) {
        this.userID = userID;
    }
}
