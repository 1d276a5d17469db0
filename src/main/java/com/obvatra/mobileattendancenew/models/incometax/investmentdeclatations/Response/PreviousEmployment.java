/*
 * Collects prior-employer figures for the declaration as strings filled by Gson: income tax,
 * income after exemption, professional tax, leave encashment exemptions and provident fund.
 */
package com.obvatra.mobileattendancenew.models.incometax.investmentdeclatations.Response;

import com.google.gson.annotations.SerializedName;

public class PreviousEmployment {

	/**
	 * No totals are derived here; a sum across these fields must parse each string and treat a
	 * null as absent.
	 */
	@SerializedName("IncomeTax")
	private String incomeTax;

	@SerializedName("IncomeAfterExemption")
	private String incomeAfterExemption;

	@SerializedName("ProfessionalTax")
	private String professionalTax;

	@SerializedName("LeaveEncashmentExemptions")
	private String leaveEncashmentExemptions;

	@SerializedName("EmployeeProvidentFund")
	private String employeeProvidentFund;

	public String getIncomeTax(){
		return incomeTax;
	}

	public String getIncomeAfterExemption(){
		return incomeAfterExemption;
	}

	public String getProfessionalTax(){
		return professionalTax;
	}

	public String getLeaveEncashmentExemptions(){
		return leaveEncashmentExemptions;
	}

	public String getEmployeeProvidentFund(){
		return employeeProvidentFund;
	}
}
