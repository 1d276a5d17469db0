/*
 * Holds one cycle's ML figures from the leave history reply, as read by Gson: eight double
 * amounts, the cycle's from and to date strings and a ProcessedC string, with getters only.
 */
package com.obvatra.mobileattendancenew.models.leave.leaveHistory;

import com.google.gson.annotations.SerializedName;

public class LeaveTranMLItem{

	/**
	 * Shares the AdvanceLeaveN key with LeaveTranALItem, and reads 0.0 when the key is missing.
	 */
	@SerializedName("AdvanceLeaveN")
	private double advanceLeaveN;

	@SerializedName("LeaveCycleFromD")
	private String leaveCycleFromD;

	@SerializedName("LeaveCycleToD")
	private String leaveCycleToD;

	/**
	 * Doubles keep fractional values such as 1.5 as sent. Nothing here rounds or adds fields, so
	 * MLTotalN is whatever the JSON held, not a sum of the other fields.
	 */
	@SerializedName("MLBalanceN")
	private double mLBalanceN;

	@SerializedName("MLEarnN")
	private double mLEarnN;

	@SerializedName("MLEligibleN")
	private double mLEligibleN;

	@SerializedName("MLTakenN")
	private double mLTakenN;

	@SerializedName("MLTotalN")
	private double mLTotalN;

	@SerializedName("MLUnEarnN")
	private double mLUnEarnN;

	@SerializedName("ProcessedC")
	private String processedC;

    public double getAdvanceLeaveN() {
        return advanceLeaveN;
    }

    public String getLeaveCycleFromD() {
        return leaveCycleFromD;
    }

    public String getLeaveCycleToD() {
        return leaveCycleToD;
    }

    public double getMLBalanceN() {
        return mLBalanceN;
    }

    public double getMLEarnN() {
        return mLEarnN;
    }

    public double getMLEligibleN() {
        return mLEligibleN;
    }

    public double getMLTakenN() {
        return mLTakenN;
    }

    public double getMLTotalN() {
        return mLTotalN;
    }

    public double getMLUnEarnN() {
        return mLUnEarnN;
    }

    public String getProcessedC() {
        return processedC;
    }
}
