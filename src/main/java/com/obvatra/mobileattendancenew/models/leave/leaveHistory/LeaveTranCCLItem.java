/*
 * Holds one cycle's CC figures from the leave history reply: six double amounts, the cycle's from
 * and to date strings and a ProcessedC string, all read-only once Gson fills them.
 */
package com.obvatra.mobileattendancenew.models.leave.leaveHistory;

import com.google.gson.annotations.SerializedName;

public class LeaveTranCCLItem{

	/**
	 * An absent key leaves these doubles at 0.0, which is the same as a zero sent in the JSON.
	 */
	@SerializedName("CCAdvN")
	private double ccAdvN;

	@SerializedName("CCBalanceN")
	private double ccBalanceN;

	@SerializedName("CCEarnN")
	private double ccEarnN;

	@SerializedName("CCEligN")
	private double ccEligN;

	@SerializedName("CCTakenN")
	private double ccTakenN;

	@SerializedName("CCTotalN")
	private double ccTotalN;

	/**
	 * Uses the same cycle keys as the matching fields of LeaveTranALItem and LeaveTranMLItem.
	 */
	@SerializedName("LeaveCycleFromD")
	private String leaveCycleFromD;

	@SerializedName("LeaveCycleToD")
	private String leaveCycleToD;

	@SerializedName("ProcessedC")
	private String processedC;

    public double getCcAdvN() {
        return ccAdvN;
    }

    public double getCcBalanceN() {
        return ccBalanceN;
    }

    public double getCcEarnN() {
        return ccEarnN;
    }

    public double getCcEligN() {
        return ccEligN;
    }

    public double getCcTakenN() {
        return ccTakenN;
    }

    public double getCcTotalN() {
        return ccTotalN;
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
