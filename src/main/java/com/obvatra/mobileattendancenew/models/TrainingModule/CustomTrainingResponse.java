/*
 * Read-only Gson reply carrying a message under the StrMessage key and a success flag that is
 * false when absent.
 */
package com.obvatra.mobileattendancenew.models.TrainingModule;

import com.google.gson.annotations.SerializedName;

public class CustomTrainingResponse{

	@SerializedName("StrMessage")
	private String strMessage;

	@SerializedName("IsSuccess")
	private boolean isSuccess;

	public String getStrMessage(){
		return strMessage;
	}

	public boolean isSuccess(){
		return isSuccess;
	}
}
