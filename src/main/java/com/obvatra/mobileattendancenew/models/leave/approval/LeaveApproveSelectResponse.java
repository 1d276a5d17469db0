/*
 * Models the reply Gson builds for the leave-approval select call: a success flag, a message and a
 * list of ApproverListSuperUserItem entries, all settable after parsing.
 */
package com.obvatra.mobileattendancenew.models.leave.approval;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LeaveApproveSelectResponse{

	@SerializedName("IsSuccess")
	private boolean isSuccess;

	/**
	 * Null when the lstsuperuser key is absent, while a JSON empty array gives an empty list, so
	 * callers must tell the two apart.
	 */
	@SerializedName("lstsuperuser")
	private List<ApproverListSuperUserItem> lstsuperuser;

	@SerializedName("strMessage")
	private String strMessage;

	public List<ApproverListSuperUserItem> getLstsuperuser(){
		return lstsuperuser;
	}

	public String getStrMessage(){
		return strMessage;
	}

	public boolean isIsSuccess(){
		return isSuccess;
	}

    public void setIsSuccess(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public void setLstsuperuser(List<ApproverListSuperUserItem> lstsuperuser) {
        this.lstsuperuser = lstsuperuser;
    }

    public void setStrMessage(String strMessage) {
        this.strMessage = strMessage;
    }
}
