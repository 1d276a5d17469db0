/*
 * Read-only Gson reply to a training attendance submission, holding an error message, a separate
 * file upload status string and an overall success flag.
 */
package com.obvatra.mobileattendancenew.models.TrainingModule;

import com.google.gson.annotations.SerializedName;

public class SubmitTrainingAttendanceResponse{

	@SerializedName("ErrMsg")
	private String errMsg;

	@SerializedName("FileUploadStatus")
	private String fileUploadStatus;

	@SerializedName("IsSuccess")
	private boolean isSuccess;

	public String getErrMsg(){
		return errMsg;
	}

	public String getFileUploadStatus(){
		return fileUploadStatus;
	}

	public boolean isIsSuccess(){
		return isSuccess;
	}
}
