/*
 * Serves as the top-level reply that Gson splits into a declaration object and a proofs object;
 * either can be null if its key is missing, so check each one separately.
 */
package com.obvatra.mobileattendancenew.models.incometax.investmentdeclatations.Response;

import com.google.gson.annotations.SerializedName;

public class InvestmentDeclartionResponse{

	@SerializedName("IncomeTaxDeclaration")
	private IncomeTaxDeclaration incomeTaxDeclaration;

	@SerializedName("IncomeTaxProofs")
	private IncomeTaxProofs incomeTaxProofs;

	public IncomeTaxDeclaration getIncomeTaxDeclaration(){
		return incomeTaxDeclaration;
	}

	public IncomeTaxProofs getIncomeTaxProofs(){
		return incomeTaxProofs;
	}

}
