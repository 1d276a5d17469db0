/*
 * Records one let-out property's rent, municipal taxes, net annual value and net income as strings
 * read by Gson. This type neither computes nor checks how these figures relate to one another.
 */
package com.obvatra.mobileattendancenew.models.incometax.investmentdeclatations.Response;

import com.google.gson.annotations.SerializedName;

public class LetOutItem {

	@SerializedName("NetIncome")
	private String netIncome;

	@SerializedName("AnnualRentRecieved")
	private String annualRentRecieved;

	@SerializedName("MunicipalTaxesPaid")
	private String municipalTaxesPaid;

	@SerializedName("NetAnnualValue")
	private String netAnnualValue;

	public String getNetIncome(){
		return netIncome;
	}

	public String getAnnualRentRecieved(){
		return annualRentRecieved;
	}

	public String getMunicipalTaxesPaid(){
		return municipalTaxesPaid;
	}

	public String getNetAnnualValue(){
		return netAnnualValue;
	}
}
