/*
 * Represents one investment line declared under the section named in the reply, with description
 * and amount kept as strings. It shares its keys with the other investment item types.
 */
package com.obvatra.mobileattendancenew.models.incometax.investmentdeclatations.Response;

import com.google.gson.annotations.SerializedName;

public class Investments80CItem {

	@SerializedName("InvestmentDescription")
	private String investmentDescription;

	@SerializedName("DeclaredAmount")
	private String declaredAmount;

	@SerializedName("SectionName")
	private String sectionName;

	public String getInvestmentDescription(){
		return investmentDescription;
	}

	public String getDeclaredAmount(){
		return declaredAmount;
	}

	public String getSectionName(){
		return sectionName;
	}

}
