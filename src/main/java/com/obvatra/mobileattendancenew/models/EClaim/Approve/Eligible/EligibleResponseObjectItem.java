/*
 * Gson model for one claim eligibility row, naming the claim group, claim and sub-claim by code
 * and name and carrying M_-prefixed and Y_-prefixed limit, used and balance figures. Fields are
 * bound by @SerializedName alone, with no @Expose. All amount fields are Strings, so callers must
 * parse them before comparing or summing, and ClaimLimitExceeded is also a String rather than a
 * boolean.
 */
package com.obvatra.mobileattendancenew.models.EClaim.Approve.Eligible;

import com.google.gson.annotations.SerializedName;

public class EligibleResponseObjectItem{

	@SerializedName("ClaimCode")
	private String claimCode;

	@SerializedName("ClaimGroupCode")
	private String claimGroupCode;

	@SerializedName("ClaimGroupName")
	private String claimGroupName;

	/**
	 * Kept as the raw JSON string; the class does not interpret it, so any check must compare
	 * against the exact values the server sends.
	 */
	@SerializedName("ClaimLimitExceeded")
	private String claimLimitExceeded;

	@SerializedName("ClaimName")
	private String claimName;

	/**
	 * The three M_ keys form a group of limit (M_LimitN), amount used and balance; the Java names
	 * drop the underscore, so the getters are getMAmtUsed, getMBalance and getMLimitN.
	 */
	@SerializedName("M_AmtUsed")
	private String mAmtUsed;

	@SerializedName("M_Balance")
	private String mBalance;

	@SerializedName("M_LimitN")
	private String mLimitN;

	/**
	 * SId is the only numeric field here; as a primitive int it reads as 0 when absent.
	 */
	@SerializedName("SId")
	private int sId;

	@SerializedName("SubClaimCode")
	private String subClaimCode;

	@SerializedName("SubClaimName")
	private String subClaimName;

	/**
	 * Y_ keys mirror the M_ trio, with the same String typing and the same null when a key is
	 * absent.
	 */
	@SerializedName("Y_AmtUsed")
	private String yAmtUsed;

	@SerializedName("Y_Balance")
	private String yBalance;

	@SerializedName("Y_LimitN")
	private String yLimitN;

	public String getClaimCode(){
		return claimCode;
	}

	public String getClaimGroupCode(){
		return claimGroupCode;
	}

	public String getClaimGroupName(){
		return claimGroupName;
	}

	public String getClaimLimitExceeded(){
		return claimLimitExceeded;
	}

	public String getClaimName(){
		return claimName;
	}

	public String getMAmtUsed(){
		return mAmtUsed;
	}

	public String getMBalance(){
		return mBalance;
	}

	public String getMLimitN(){
		return mLimitN;
	}

	public int getSId(){
		return sId;
	}

	public String getSubClaimCode(){
		return subClaimCode;
	}

	public String getSubClaimName(){
		return subClaimName;
	}

	public String getYAmtUsed(){
		return yAmtUsed;
	}

	public String getYBalance(){
		return yBalance;
	}

	public String getYLimitN(){
		return yLimitN;
	}

	public void setClaimCode(String claimCode) {
		this.claimCode = claimCode;
	}

	public void setClaimGroupCode(String claimGroupCode) {
		this.claimGroupCode = claimGroupCode;
	}

	public void setClaimGroupName(String claimGroupName) {
		this.claimGroupName = claimGroupName;
	}

	public void setClaimLimitExceeded(String claimLimitExceeded) {
		this.claimLimitExceeded = claimLimitExceeded;
	}

	public void setClaimName(String claimName) {
		this.claimName = claimName;
	}

	public void setMAmtUsed(String mAmtUsed) {
		this.mAmtUsed = mAmtUsed;
	}

	public void setMBalance(String mBalance) {
		this.mBalance = mBalance;
	}

	public void setMLimitN(String mLimitN) {
		this.mLimitN = mLimitN;
	}

	public void setSId(int sId) {
		this.sId = sId;
	}

	public void setSubClaimCode(String subClaimCode) {
		this.subClaimCode = subClaimCode;
	}

	public void setSubClaimName(String subClaimName) {
		this.subClaimName = subClaimName;
	}

	public void setYAmtUsed(String yAmtUsed) {
		this.yAmtUsed = yAmtUsed;
	}

	public void setYBalance(String yBalance) {
		this.yBalance = yBalance;
	}

	public void setYLimitN(String yLimitN) {
		this.yLimitN = yLimitN;
	}
}
