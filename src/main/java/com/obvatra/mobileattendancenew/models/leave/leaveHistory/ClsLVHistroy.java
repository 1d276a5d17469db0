/*
 * Holds the per-employee block of a leave history year reply: employee code and name, a DOJD
 * string and three lists of per-cycle records (LeaveTranALItem, LeaveTranCCLItem,
 * LeaveTranMLItem). Gson fills every field by its JSON key, and with no setters nothing here
 * changes them after parsing.
 */
package com.obvatra.mobileattendancenew.models.leave.leaveHistory;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ClsLVHistroy{

	@SerializedName("DOJD")
	private String dOJD;

	@SerializedName("EmpCodeC")
	private String empCodeC;

	@SerializedName("EmpNameC")
	private String empNameC;

	@SerializedName("LeaveTranAL")
	private List<LeaveTranALItem> leaveTranAL;

	@SerializedName("LeaveTranCCL")
	private List<LeaveTranCCLItem> leaveTranCCL;

	@SerializedName("LeaveTranML")
	private List<LeaveTranMLItem> leaveTranML;

    /**
     * Both this and getdOJD return the same field, so either name gives the same value.
     */
    public String getDOJD() {
        return dOJD;
    }

    public String getdOJD() {
        return dOJD;
    }

    public String getEmpCodeC() {
        return empCodeC;
    }

    public String getEmpNameC() {
        return empNameC;
    }

    public List<LeaveTranALItem> getLeaveTranAL() {
        return leaveTranAL;
    }

    public List<LeaveTranCCLItem> getLeaveTranCCL() {
        return leaveTranCCL;
    }

    public List<LeaveTranMLItem> getLeaveTranML() {
        return leaveTranML;
    }
}
