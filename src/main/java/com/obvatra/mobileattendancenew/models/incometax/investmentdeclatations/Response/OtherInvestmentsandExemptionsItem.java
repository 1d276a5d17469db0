/*
 * Represents one line in the other investments and exemptions list, with description, declared
 * amount and section name as strings; its keys match Investments80CItem and Exemptions80DItem.
 */
package com.obvatra.mobileattendancenew.models.incometax.investmentdeclatations.Response;

import com.google.gson.annotations.SerializedName;

public class OtherInvestmentsandExemptionsItem {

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
