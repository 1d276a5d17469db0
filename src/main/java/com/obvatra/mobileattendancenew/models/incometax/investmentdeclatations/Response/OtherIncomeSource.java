/*
 * Gathers one set of other-income figures as strings: a general other-source amount and interest
 * from fixed deposits, savings certificates and savings deposits. Gson fills each field by its
 * annotated key, so those keys must stay spelled as the reply sends them, or the fields silently
 * stay null.
 */
package com.obvatra.mobileattendancenew.models.incometax.investmentdeclatations.Response;

import com.google.gson.annotations.SerializedName;

public class OtherIncomeSource {

	@SerializedName("IncomeFromOtherSource")
	private String incomeFromOtherSource;

	@SerializedName("InterestEarnedFixedDeposite")
	private String interestEarnedFixedDeposite;

	@SerializedName("InterestEarnedNationalSavingsCertificate")
	private String interestEarnedNationalSavingsCertificate;

	@SerializedName("InterestEarnedSavingsDeposite")
	private String interestEarnedSavingsDeposite;

	public String getIncomeFromOtherSource(){
		return incomeFromOtherSource;
	}

	public String getInterestEarnedFixedDeposite(){
		return interestEarnedFixedDeposite;
	}

	public String getInterestEarnedNationalSavingsCertificate(){
		return interestEarnedNationalSavingsCertificate;
	}

	public String getInterestEarnedSavingsDeposite(){
		return interestEarnedSavingsDeposite;
	}

}
