/*
 * Describes a single home loan entry with lender, principal and interest, read by Gson. The
 * annotated keys must match the reply's spelling exactly, or the fields silently stay null.
 */
package com.obvatra.mobileattendancenew.models.incometax.investmentdeclatations.Response;

import com.google.gson.annotations.SerializedName;

public class HouseLoan {

	@SerializedName("NameofLender")
	private String nameofLender;

	@SerializedName("PrincipleAmountPaid")
	private String principleAmountPaid;

	@SerializedName("IntrestPaidOnHomeLoan")
	private String intrestPaidOnHomeLoan;

	public String getNameofLender(){
		return nameofLender;
	}

	public String getPrincipleAmountPaid(){
		return principleAmountPaid;
	}

	public String getIntrestPaidOnHomeLoan(){
		return intrestPaidOnHomeLoan;
	}

}
