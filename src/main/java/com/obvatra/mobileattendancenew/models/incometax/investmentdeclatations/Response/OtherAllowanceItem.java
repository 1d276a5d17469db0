/*
 * Captures one allowance row with amount, employee code, allowance name and two identifiers, all
 * strings mapped by Gson; it has getters only, so values come solely from deserialization.
 */
package com.obvatra.mobileattendancenew.models.incometax.investmentdeclatations.Response;

import com.google.gson.annotations.SerializedName;

public class OtherAllowanceItem {

	/**
	 * The amount is kept as a string, so parse it before doing arithmetic.
	 */
	@SerializedName("AmountN")
	private String amountN;

	@SerializedName("EmpCodeC")
	private String empCodeC;

	@SerializedName("StaffInvId")
	private String staffInvId;

	@SerializedName("AllowanceName")
	private String allowanceName;

	@SerializedName("PayAllownID")
	private String payAllownID;

	public String getAmountN(){
		return amountN;
	}

	public String getEmpCodeC(){
		return empCodeC;
	}

	public String getStaffInvId(){
		return staffInvId;
	}

	public String getAllowanceName(){
		return allowanceName;
	}

	public String getPayAllownID(){
		return payAllownID;
	}

}
