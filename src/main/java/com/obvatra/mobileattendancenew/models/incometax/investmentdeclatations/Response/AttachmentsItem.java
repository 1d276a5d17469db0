/*
 * Pairs a file name with its URL as read by Gson; either stays null when its key is absent.
 */
package com.obvatra.mobileattendancenew.models.incometax.investmentdeclatations.Response;

import com.google.gson.annotations.SerializedName;

public class AttachmentsItem {

	@SerializedName("FileName")
	private String fileName;

	@SerializedName("FileUrl")
	private String fileUrl;

	public String getFileName(){
		return fileName;
	}

	public String getFileUrl(){
		return fileUrl;
	}
}
