/*
 * Represents one declared investment line with description, amount and section name; it uses the
 * same three JSON keys as Investments80CItem and OtherInvestmentsandExemptionsItem but is a
 * separate type.
 */
package com.obvatra.mobileattendancenew.models.incometax.investmentdeclatations.Response;

import com.google.gson.annotations.SerializedName;

public class Exemptions80DItem {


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
