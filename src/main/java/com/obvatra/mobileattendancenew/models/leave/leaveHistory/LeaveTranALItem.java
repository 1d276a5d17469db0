/*
 * Holds one cycle's AL figures from the leave history reply, as Gson reads them: ten numeric
 * values plus the cycle's from and to dates and a ProcessedC string. Numbers are double, so
 * fractional values such as 0.5 survive parsing, and the dates stay as raw JSON text.
 */
package com.obvatra.mobileattendancenew.models.leave.leaveHistory;

import com.google.gson.annotations.SerializedName;

public class LeaveTranALItem{

	/**
	 * A numeric field whose key is absent keeps its default of 0.0, so a missing value reads the
	 * same as a real zero.
	 */
	@SerializedName("ALBFUntakenN")
	private double aLBFUntakenN;

	@SerializedName("ALBalanceN")
	private double aLBalanceN;

	@SerializedName("ALEarnN")
	private double aLEarnN;

	@SerializedName("ALEligibleN")
	private double aLEligibleN;

	@SerializedName("ALTakenN")
	private double aLTakenN;

	@SerializedName("ALTotalN")
	private double aLTotalN;

	@SerializedName("ALUnEarnN")
	private double aLUnEarnN;

	@SerializedName("ALbf")
	private double aLbf;

	@SerializedName("AdvanceLeaveN")
	private double advanceLeaveN;

	@SerializedName("CreditN")
	private double creditN;

	/**
	 * Kept as a String, so comparing or ordering cycles requires the caller to parse it first.
	 */
	@SerializedName("LeaveCycleFromD")
	private String leaveCycleFromD;

	@SerializedName("LeaveCycleToD")
	private String leaveCycleToD;

	@SerializedName("ProcessedC")
	private String processedC;

    public double getALBFUntakenN() {
        return aLBFUntakenN;
    }

    public double getALBalanceN() {
        return aLBalanceN;
    }

    public double getALEarnN() {
        return aLEarnN;
    }

    public double getALEligibleN() {
        return aLEligibleN;
    }

    public double getALTakenN() {
        return aLTakenN;
    }

    public double getALTotalN() {
        return aLTotalN;
    }

    public double getALUnEarnN() {
        return aLUnEarnN;
    }

    public double getALbf() {
        return aLbf;
    }

    public double getAdvanceLeaveN() {
        return advanceLeaveN;
    }

    public double getCreditN() {
        return creditN;
    }

    public String getLeaveCycleFromD() {
        return leaveCycleFromD;
    }

    public String getLeaveCycleToD() {
        return leaveCycleToD;
    }

    public String getProcessedC() {
        return processedC;
    }
}
