/*
 * Gson model pairing a reason code with its display name; kept in Realm within BranchShiftReasonModal.
 */
package com.obvatra.mobileattendancenew.models.Branch;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class ReasonListItem extends RealmObject {

	@SerializedName("Reason_Code")
	private String reasonCode;

	@SerializedName("Reason_Name")
	private String reasonName;

	public String getReasonCode(){
		return reasonCode;
	}

	public String getReasonName(){
		return reasonName;
	}
}
