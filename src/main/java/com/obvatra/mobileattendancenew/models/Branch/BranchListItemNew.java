/*
 * Gson model for one branch: its code and name, and the list of shifts that belong to it; kept in
 * Realm within BranchShiftReasonModal.
 */
package com.obvatra.mobileattendancenew.models.Branch;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import io.realm.RealmList;
import io.realm.RealmObject;

public class BranchListItemNew extends RealmObject {

	@SerializedName("Branch_Code")
	private String branchCode;

	@SerializedName("Branch_Name")
	private String branchName;

	@SerializedName("Shift_List")
	private RealmList<ShiftListItem> shiftList;

	public String getBranchCode(){
		return branchCode;
	}

	public String getBranchName(){
		return branchName;
	}

	public List<ShiftListItem> getShiftList(){
		return shiftList;
	}
}
