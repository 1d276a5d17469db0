/*
 * Gson-mapped reply for one ticket's conversation, giving its number and subject, the chat
 * entries, the ticket's attachments and the statuses this user may choose. Three booleans report
 * which actions the server permits: approver reply, reply back and reopen. These sit alongside the
 * usual success flag and message. Every boolean is a primitive, so a key the server leaves out
 * reads as false, the same as an explicit refusal. Every list is null, not empty, when its key is
 * absent.
 */
package com.obvatra.mobileattendancenew.grievance.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GrievanceChatResponse {

	/**
	 * Statuses the server allows for this user, each pairing an int id with a display name.
	 */
	@SerializedName("AllowedUserStatusList")
	private List<StatusItems> AllowedUserStatusList;

	/**
	 * Attachments listed at ticket level, separate from the chat entries. Their ticket number and
	 * content fields are untyped Objects.
	 */
	@SerializedName("AttachmentList")
	private List<ChatsItemAttachmentList> attachmentList;

	@SerializedName("Chats")
	private List<ChatsItem> chats;

	@SerializedName("Subject")
	private String subject;

	@SerializedName("TicketNo")
	private String ticketNo;

	/**
	 * Read from the CanApproverReplyBack key and independent of allowToReplyBack. Each flag has
	 * its own key and its own accessor.
	 */
	@SerializedName("CanApproverReplyBack")
	private boolean canApproverReplyBack;

	@SerializedName("Message")
	private String message;

	@SerializedName("AllowToReplyBack")
	private boolean allowToReplyBack;

	/**
	 * Reads false when CanReopenTicket is missing from the JSON.
	 */
	@SerializedName("CanReopenTicket")
	private boolean canReopenTicket;

	@SerializedName("IsSuccess")
	private boolean isSuccess;

	public List<StatusItems> getAllowedUserStatusList() {
		return AllowedUserStatusList;
	}

	public List<ChatsItemAttachmentList> getAttachmentList(){
		return attachmentList;
	}

	public List<ChatsItem> getChats(){
		return chats;
	}

	public String getSubject(){
		return subject;
	}

	public String getTicketNo(){
		return ticketNo;
	}

	public boolean isCanApproverReplyBack(){
		return canApproverReplyBack;
	}

	public String getMessage(){
		return message;
	}

	public void setAllowedUserStatusList(List<StatusItems> allowedUserStatusList) {
		AllowedUserStatusList = allowedUserStatusList;
	}

	public boolean isAllowToReplyBack(){
		return allowToReplyBack;
	}

	public boolean isCanReopenTicket(){
		return canReopenTicket;
	}

	public boolean isIsSuccess(){
		return isSuccess;
	}

	public void setAllowToReplyBack(boolean allowToReplyBack) {
		this.allowToReplyBack = allowToReplyBack;
	}

	public void setAttachmentList(List<ChatsItemAttachmentList> attachmentList) {
		this.attachmentList = attachmentList;
	}

	public void setCanApproverReplyBack(boolean canApproverReplyBack) {
		this.canApproverReplyBack = canApproverReplyBack;
	}

	public void setCanReopenTicket(boolean canReopenTicket) {
		this.canReopenTicket = canReopenTicket;
	}

	public void setChats(List<ChatsItem> chats) {
		this.chats = chats;
	}

	public void setIsSuccess(boolean isSuccess) {
		this.isSuccess = isSuccess;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public void setTicketNo(String ticketNo) {
		this.ticketNo = ticketNo;
	}
}
