/*
 * Gson-mapped description of one attachment in a grievance conversation, giving its name, size,
 * upload date, id and optional raw content. Three fields are typed Object, so Gson fills them with
 * whatever JSON shape arrives: a string, a Double for a number, a map, a list or null. Callers
 * must check the runtime type before using them.
 */
package com.obvatra.mobileattendancenew.grievance.model;

import com.google.gson.annotations.SerializedName;

public class ChatsItemAttachmentList {

	/**
	 * This is a primitive int, so it reads 0 when the key is absent, and that cannot be told apart
	 * from an empty file.
	 */
	@SerializedName("ContentLength")
	private int contentLength;

	@SerializedName("BlobFileName")
	private Object blobFileName;

	@SerializedName("UploadedDate")
	private String uploadedDate;

	@SerializedName("FileID")
	private int FileID;

	@SerializedName("FileName")
	private String fileName;

	@SerializedName("TicketNo")
	private Object ticketNo;

	/**
	 * Typed Object, so no String or byte[] form is assumed here. A JSON array would arrive as a
	 * list and a JSON string as a String.
	 */
	@SerializedName("FilebyteArray")
	private Object filebyteArray;

	public int getContentLength(){
		return contentLength;
	}

	public Object getBlobFileName(){
		return blobFileName;
	}

	/**
	 * Kept as the raw text sent by the server, with no date parsing here.
	 */
	public String getUploadedDate(){
		return uploadedDate;
	}

	public int getFileID(){
		return FileID;
	}

	public String getFileName(){
		return fileName;
	}

	public Object getTicketNo(){
		return ticketNo;
	}

	public Object getFilebyteArray(){
		return filebyteArray;
	}

	public void setBlobFileName(Object blobFileName) {
		this.blobFileName = blobFileName;
	}

	public void setContentLength(int contentLength) {
		this.contentLength = contentLength;
	}

	public void setFileID(int fileID) {
		FileID = fileID;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public void setFilebyteArray(Object filebyteArray) {
		this.filebyteArray = filebyteArray;
	}

	public void setTicketNo(Object ticketNo) {
		this.ticketNo = ticketNo;
	}

	public void setUploadedDate(String uploadedDate) {
		this.uploadedDate = uploadedDate;
	}
}
