/*
 * One certificate file from a download reply: its name and its content. The content arrives as a
 * String, not bytes, so any decoding falls to the caller.
 */
package com.obvatra.mobileattendancenew.models.TrainingModule;

import com.google.gson.annotations.SerializedName;

public class CertifacateDetailsItem{

	@SerializedName("FileBytearray")
	private String fileBytearray;

	@SerializedName("FileName")
	private String fileName;

	public String getFileBytearray(){
		return fileBytearray;
	}

	public String getFileName(){
		return fileName;
	}

	public void setFileBytearray(String fileBytearray) {
		this.fileBytearray = fileBytearray;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
}
