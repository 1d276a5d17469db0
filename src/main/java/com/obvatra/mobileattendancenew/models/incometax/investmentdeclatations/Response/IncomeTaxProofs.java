/*
 * Forms the proofs half of the investment reply: totals and regime as strings, plus a list of
 * attachments and a list of plain comment strings. Gson fills all of them, and each is null when
 * its key is absent.
 */
package com.obvatra.mobileattendancenew.models.incometax.investmentdeclatations.Response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class IncomeTaxProofs{

	@SerializedName("NetTaxPayable")
	private String netTaxPayable;

	@SerializedName("Attachments")
	private List<AttachmentsItem> attachments;

	@SerializedName("RegimeType")
	private String regimeType;

	@SerializedName("NetTaxableIncome")
	private String netTaxableIncome;

	/**
	 * Each comment arrives as a bare string with no author or time attached.
	 */
	@SerializedName("Comments")
	private List<String> comments;

	public String getNetTaxPayable(){
		return netTaxPayable;
	}

	public List<AttachmentsItem> getAttachments(){
		return attachments;
	}

	public String getRegimeType(){
		return regimeType;
	}

	public String getNetTaxableIncome(){
		return netTaxableIncome;
	}

	public List<String> getComments(){
		return comments;
	}

}
