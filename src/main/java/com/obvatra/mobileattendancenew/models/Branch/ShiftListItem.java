/*
 * Gson model pairing a shift code with its name; kept in Realm within BranchShiftReasonModal.
 */
package com.obvatra.mobileattendancenew.models.Branch;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class ShiftListItem extends RealmObject {

	@SerializedName("Shift_Code")
	private String shiftCode;

	@SerializedName("Shift_Name")
	private String shiftName;

	public String getShiftCode(){
		return shiftCode;
	}

	public String getShiftName(){
		return shiftName;
	}
}
