/*
 * Holds one leave application row from the leave history list, as Gson fills it: employee and
 * department details, dates and times as raw strings, status and reason text in two languages,
 * attachment data, claim amounts and approval fields. Each field maps to a JSON key through
 * @SerializedName, so renaming a field in Java is harmless, but a changed key leaves that field at
 * its default.
 */
package com.obvatra.mobileattendancenew.models.leave.leaveHistory;

import com.google.gson.annotations.SerializedName;

public class ListLeaveSummaryItem{

	/**
	 * This is the only field that code can overwrite after parsing, through setApprovedDateTime.
	 */
	@SerializedName("ApprovedDateTime")
	private String approvedDateTime;

	@SerializedName("ApprovedUpto")
	private String approvedUpto;

	/**
	 * The attachment content arrives as one string and nothing here decodes it; it is null when
	 * the key is missing.
	 */
	@SerializedName("AttachmentBytes")
	private String attachmentBytes;

	@SerializedName("AttachmentURL")
	private String attachmentURL;

	/**
	 * A missing key reads as false, so a row without this flag looks not cancelled; the getter
	 * isBlnLeaveCancelled sits after the other getters.
	 */
	@SerializedName("blnLeaveCancelled")
	private boolean blnLeaveCancelled;

	/**
	 * These are doubles, so fractional values such as 0.5 parse intact; an absent key gives 0.0.
	 */
	@SerializedName("DayUnitN")
	private double dayUnitN;

	@SerializedName("DentalClaimAmtN")
	private double dentalClaimAmtN;

	@SerializedName("DeptCodeC")
	private String deptCodeC;

	@SerializedName("DeptNameC")
	private String deptNameC;

	@SerializedName("EmpCodeC")
	private String empCodeC;

	@SerializedName("EmpNameC")
	private String empNameC;

	@SerializedName("EmpShortNameC")
	private String empShortNameC;

	/**
	 * The getter is getFTotApplied with a capital F, although the JSON key starts in lower case.
	 */
	@SerializedName("fTotApplied")
	private double fTotApplied;

	@SerializedName("FileNameC")
	private String fileNameC;

	@SerializedName("FileNameNewC")
	private String fileNameNewC;

	/**
	 * Each ForeignLang field sits beside a plain counterpart (FormattedStatusC, GroupNameC,
	 * LeaveStatusC, ReasonNameC). Each one is parsed on its own, so one may be null while the
	 * other is set.
	 */
	@SerializedName("ForeignLangFormattedStatusC")
	private String foreignLangFormattedStatusC;

	@SerializedName("ForeignLangGroupNameC")
	private String foreignLangGroupNameC;

	@SerializedName("ForeignLangLeaveStatusC")
	private String foreignLangLeaveStatusC;

	@SerializedName("ForeignLangReasonNameC")
	private String foreignLangReasonNameC;

	@SerializedName("FormattedStatusC")
	private String formattedStatusC;

	@SerializedName("GroupCodeC")
	private String groupCodeC;

	@SerializedName("GroupNameC")
	private String groupNameC;

	@SerializedName("HRCode")
	private String hRCode;

	/**
	 * Both time strings stay as sent; nothing here checks that they are present or that the from
	 * time comes before the to time.
	 */
	@SerializedName("HrLvFromTime")
	private String hrLvFromTime;

	@SerializedName("HrLvToTime")
	private String hrLvToTime;

	/**
	 * An absent key gives 0, which a caller cannot tell apart from a real 0.
	 */
	@SerializedName("IdN")
	private int idN;

	@SerializedName("intApplicationType")
	private int intApplicationType;

	@SerializedName("LastUpdateDate")
	private String lastUpdateDate;

	/**
	 * The from, to and applied dates are raw strings; range checks need the caller to parse them,
	 * since string order need not match date order.
	 */
	@SerializedName("LeaveFromDateD")
	private String leaveFromDateD;

	@SerializedName("LeaveStatusC")
	private String leaveStatusC;

	@SerializedName("LeaveToDateD")
	private String leaveToDateD;

	@SerializedName("LvAppliedDateD")
	private String lvAppliedDateD;

	@SerializedName("MLClaimAmtN")
	private double mLClaimAmtN;

	/**
	 * The field and getter names lower-case the inner capitals of the MATNLvType and PATNLvType
	 * keys, giving getMatnlvType and getPatnlvType.
	 */
	@SerializedName("MATNLvType")
	private String matnlvType;

	@SerializedName("OfficerRemarksC")
	private String officerRemarksC;

	@SerializedName("PATNLvType")
	private String patnlvType;

	@SerializedName("ReasonCodeC")
	private String reasonCodeC;

	@SerializedName("ReasonNameC")
	private String reasonNameC;

	@SerializedName("RemarksC")
	private String remarksC;

	@SerializedName("S1Code")
	private String s1Code;

	@SerializedName("S2Code")
	private String s2Code;

	@SerializedName("strCustomerGUIID")
	private String strCustomerGUIID;

	@SerializedName("Type")
	private String type;

	@SerializedName("UniqueID")
	private String uniqueID;

	@SerializedName("UpdateTMSC")
	private String updateTMSC;

	/**
	 * The explicit null here matches the default Gson leaves for an absent key.
	 */
	@SerializedName("PendingWith")
	private String PendingWith = null;

	public String getApprovedDateTime(){
		return approvedDateTime;
	}

	public String getApprovedUpto(){
		return approvedUpto;
	}

	public String getAttachmentBytes(){
		return attachmentBytes;
	}

	public String getAttachmentURL(){
		return attachmentURL;
	}



	public double getDayUnitN(){
		return dayUnitN;
	}

	public double getDentalClaimAmtN(){
		return dentalClaimAmtN;
	}

	public String getDeptCodeC(){
		return deptCodeC;
	}

	public String getDeptNameC(){
		return deptNameC;
	}

	public String getEmpCodeC(){
		return empCodeC;
	}

	public String getEmpNameC(){
		return empNameC;
	}

	public String getEmpShortNameC(){
		return empShortNameC;
	}

	public double getFTotApplied(){
		return fTotApplied;
	}

	public String getFileNameC(){
		return fileNameC;
	}

	public String getFileNameNewC(){
		return fileNameNewC;
	}

	public String getForeignLangFormattedStatusC(){
		return foreignLangFormattedStatusC;
	}

	public String getForeignLangGroupNameC(){
		return foreignLangGroupNameC;
	}

	public String getForeignLangLeaveStatusC(){
		return foreignLangLeaveStatusC;
	}

	public String getForeignLangReasonNameC(){
		return foreignLangReasonNameC;
	}

	public String getFormattedStatusC(){
		return formattedStatusC;
	}

	public String getGroupCodeC(){
		return groupCodeC;
	}

	public String getGroupNameC(){
		return groupNameC;
	}

	public String getHRCode(){
		return hRCode;
	}

	public String getHrLvFromTime(){
		return hrLvFromTime;
	}

	public String getHrLvToTime(){
		return hrLvToTime;
	}

	public int getIdN(){
		return idN;
	}

	public int getIntApplicationType(){
		return intApplicationType;
	}

	public String getLastUpdateDate(){
		return lastUpdateDate;
	}

	public String getLeaveFromDateD(){
		return leaveFromDateD;
	}

	public String getLeaveStatusC(){
		return leaveStatusC;
	}

	public String getLeaveToDateD(){
		return leaveToDateD;
	}

	public String getLvAppliedDateD(){
		return lvAppliedDateD;
	}

	public double getMLClaimAmtN(){
		return mLClaimAmtN;
	}

	public String getMatnlvType(){
		return matnlvType;
	}

	public String getOfficerRemarksC(){
		return officerRemarksC;
	}

	public String getPatnlvType(){
		return patnlvType;
	}

	public String getReasonCodeC(){
		return reasonCodeC;
	}

	public String getReasonNameC(){
		return reasonNameC;
	}

	public String getRemarksC(){
		return remarksC;
	}

	public String getS1Code(){
		return s1Code;
	}

	public String getS2Code(){
		return s2Code;
	}

	public String getStrCustomerGUIID(){
		return strCustomerGUIID;
	}

	public String getType(){
		return type;
	}

	public String getUniqueID(){
		return uniqueID;
	}

	public String getUpdateTMSC(){
		return updateTMSC;
	}

	public boolean isBlnLeaveCancelled(){
		return blnLeaveCancelled;
	}
	public String getPendingWith() { return PendingWith; }

    public void setApprovedDateTime(String approvedDateTime) {
        this.approvedDateTime = approvedDateTime;
    }

}
