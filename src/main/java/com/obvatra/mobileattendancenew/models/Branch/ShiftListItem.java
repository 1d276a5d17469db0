/*
 * Gson model pairing a shift code with its name.
 */
package com.obvatra.mobileattendancenew.models.Branch;

import com.google.gson.annotations.SerializedName;

public class ShiftListItem{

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
