/*
 * Gson model for one OT reason entry as returned in OTReasonListResponse, with reason code and
 * name, company and user ids, created and updated date strings, and several loosely typed values.
 * Fields are bound by @SerializedName only. Keys whose JSON type is not fixed are declared as
 * Object, so Gson keeps them as generic values and callers must check their runtime type before
 * use.
 */
package com.obvatra.mobileattendancenew.models.OT;

import com.google.gson.annotations.SerializedName;

public class OTReasonListItem{

	/**
	 * Object fields (AL_MLC, CanDeleteC, CustomerCodeC, LeaveC, PayTypeC) receive whatever Gson
	 * produces for the JSON value, such as a String, a Double for any number, or null.
	 */
	@SerializedName("AL_MLC")
	private Object aLMLC;

	@SerializedName("CanDeleteC")
	private Object canDeleteC;

	@SerializedName("CompanyID")
	private int companyID;

	@SerializedName("CustomerCodeC")
	private Object customerCodeC;

	/**
	 * Both date fields are stored as raw strings with no parsing.
	 */
	@SerializedName("DateCreatedD")
	private String dateCreatedD;

	@SerializedName("DateUpdatedD")
	private String dateUpdatedD;

	@SerializedName("LeaveC")
	private Object leaveC;

	/**
	 * Primitive double whose JSON key keeps the spelling LvEligibileN; an absent key reads as 0.0.
	 */
	@SerializedName("LvEligibileN")
	private double lvEligibileN;

	@SerializedName("PayTypeC")
	private Object payTypeC;

	@SerializedName("ReasonCodeC")
	private String reasonCodeC;

	@SerializedName("ReasonNameC")
	private String reasonNameC;

	@SerializedName("UserIdN")
	private int userIdN;

	public Object getALMLC(){
		return aLMLC;
	}

	public Object getCanDeleteC(){
		return canDeleteC;
	}

	public int getCompanyID(){
		return companyID;
	}

	public Object getCustomerCodeC(){
		return customerCodeC;
	}

	public String getDateCreatedD(){
		return dateCreatedD;
	}

	public String getDateUpdatedD(){
		return dateUpdatedD;
	}

	public Object getLeaveC(){
		return leaveC;
	}

	public double getLvEligibileN(){
		return lvEligibileN;
	}

	public Object getPayTypeC(){
		return payTypeC;
	}

	public String getReasonCodeC(){
		return reasonCodeC;
	}

	public String getReasonNameC(){
		return reasonNameC;
	}

	public int getUserIdN(){
		return userIdN;
	}

	public void setALMLC(Object aLMLC) {
		this.aLMLC = aLMLC;
	}

	public void setCanDeleteC(Object canDeleteC) {
		this.canDeleteC = canDeleteC;
	}

	public void setCompanyID(int companyID) {
		this.companyID = companyID;
	}

	public void setCustomerCodeC(Object customerCodeC) {
		this.customerCodeC = customerCodeC;
	}

	public void setDateCreatedD(String dateCreatedD) {
		this.dateCreatedD = dateCreatedD;
	}

	public void setDateUpdatedD(String dateUpdatedD) {
		this.dateUpdatedD = dateUpdatedD;
	}

	public void setLeaveC(Object leaveC) {
		this.leaveC = leaveC;
	}

	public void setLvEligibileN(double lvEligibileN) {
		this.lvEligibileN = lvEligibileN;
	}

	public void setPayTypeC(Object payTypeC) {
		this.payTypeC = payTypeC;
	}

	public void setReasonCodeC(String reasonCodeC) {
		this.reasonCodeC = reasonCodeC;
	}

	public void setReasonNameC(String reasonNameC) {
		this.reasonNameC = reasonNameC;
	}

	public void setUserIdN(int userIdN) {
		this.userIdN = userIdN;
	}
}
