/*
 * Forms the declaration half of the investment reply. Gson fills two summary totals, the regime
 * type, three single-object sections and six lists of line items from the keyed JSON. Every field
 * stays null when its key is missing. The getters return the deserialized lists themselves, so any
 * change made through a returned list alters this object.
 */
package com.obvatra.mobileattendancenew.models.incometax.investmentdeclatations.Response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class IncomeTaxDeclaration{

	/**
	 * The totals come as strings, so summing or comparing them needs parsing by the caller, and a
	 * null must be handled first.
	 */
	@SerializedName("NetTaxPayable")
	private String netTaxPayable;

	@SerializedName("OtherInvestmentsandExemptions")
	private List<OtherInvestmentsandExemptionsItem> otherInvestmentsandExemptions;

	@SerializedName("PreviousEmployment")
	private PreviousEmployment previousEmployment;

	@SerializedName("OtherAllowance")
	private List<OtherAllowanceItem> otherAllowance;

	@SerializedName("HouseLoan")
	private HouseLoan houseLoan;

	@SerializedName("RegimeType")
	private String regimeType;

	@SerializedName("Exemptions80D")
	private List<Exemptions80DItem> exemptions80D;

	@SerializedName("OtherIncomeSource")
	private OtherIncomeSource otherIncomeSource;

	@SerializedName("LetOut")
	private List<LetOutItem> letOut;

	/**
	 * Gson matches this field to the key "HRA" only through the annotation, so renaming the field
	 * leaves deserialization unchanged.
	 */
	@SerializedName("HRA")
	private List<HRAItem> hRA;

	@SerializedName("NetTaxableIncome")
	private String netTaxableIncome;

	@SerializedName("Investments80C")
	private List<Investments80CItem> investments80C;

	public String getNetTaxPayable(){
		return netTaxPayable;
	}

	public List<OtherInvestmentsandExemptionsItem> getOtherInvestmentsandExemptions(){
		return otherInvestmentsandExemptions;
	}

	public PreviousEmployment getPreviousEmployment(){
		return previousEmployment;
	}

	/**
	 * The getter's name differs from the field and its key; Gson reads the annotated field and
	 * ignores getters, so renaming the getter does not affect parsing.
	 */
	public List<OtherAllowanceItem> getOtherAllowanceDetails(){
		return otherAllowance;
	}

	public HouseLoan getHouseLoan(){
		return houseLoan;
	}

	public String getRegimeType(){
		return regimeType;
	}

	public List<Exemptions80DItem> getExemptions80D(){
		return exemptions80D;
	}

	public OtherIncomeSource getOtherIncomeSource(){
		return otherIncomeSource;
	}

	public List<LetOutItem> getLetOut(){
		return letOut;
	}

	public List<HRAItem> getHRA(){
		return hRA;
	}

	public String getNetTaxableIncome(){
		return netTaxableIncome;
	}

	public List<Investments80CItem> getInvestments80C(){
		return investments80C;
	}
}
