/*
 * Pairs a declared amount with a pay period, both strings read by Gson; any numeric or date
 * parsing falls to the caller.
 */
package com.obvatra.mobileattendancenew.models.incometax.investmentdeclatations.Response;

import com.google.gson.annotations.SerializedName;

public class HRAItem {

	@SerializedName("DeclaredAmount")
	private String declaredAmount;

	@SerializedName("PayPeriod")
	private String payPeriod;

	public String getDeclaredAmount(){
		return declaredAmount;
	}

	public String getPayPeriod(){
		return payPeriod;
	}
}
