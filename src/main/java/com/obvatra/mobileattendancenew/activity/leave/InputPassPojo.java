/*
 * One leave type as the voice sheets pass it to the dashboard: its reason code and name, leave
 * group, pay type and whether remarks are required. The leave voice sheet fills it from a stored
 * leave group (code, name, hourly or not, and the group's flags) and receives it as a parcel.
 */
package com.obvatra.mobileattendancenew.activity.leave;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel order is fixed: four strings, an int for the remarks flag, a 13-element boolean array,
 * then six strings. The parcel constructor must read exactly what writeToParcel writes, in the
 * same sequence, so a new field means changing both places together.
 */
public class InputPassPojo implements Parcelable {
    private String reasonCode;
    private String reasonName;
    private String leaveGroupCode;
    private String payTypeCode;
    /**
     * Boxed, so the setter accepts null. writeToParcel turns null into 0, so a null value comes
     * back as FALSE after a trip through a parcel.
     */
    private Boolean blnRemarksMandatory = Boolean.FALSE;
    /**
     * These thirteen flags travel as one boolean array whose indices follow this declaration
     * order, from isFullDay at 0 to playgroundPrivate at 12.
     */
    private boolean isFullDay, isMcActivatedToday, isMcEligible, isParticipateCompetition, needSupervisor, policyAllowFH,
            requestToCancel, requiresApproval, requiresAttachment, requiresClaim, requiredSubtype, showLegalWorkingCheck, playgroundPrivate;
    /**
     * Written after the flag array in this order, overlapMsg first and subGroupDesc last; an unset
     * one travels as null and reads back as null.
     */
    private String overlapMsg, subtypeList, claimType, subGroupCode, subGroupText, subGroupDesc;

    public String getReasonCode() {
        return reasonCode;
    }

    public void setReasonCode(String reasonCode) {
        this.reasonCode = reasonCode;
    }

    public String getReasonName() {
        return reasonName;
    }

    public void setReasonName(String reasonName) {
        this.reasonName = reasonName;
    }

    public String getLeaveGroupCode() {
        return leaveGroupCode;
    }

    public void setLeaveGroupCode(String leaveGroupCode) {
        this.leaveGroupCode = leaveGroupCode;
    }

    public String getPayTypeCode() {
        return payTypeCode;
    }

    public void setPayTypeCode(String payTypeCode) {
        this.payTypeCode = payTypeCode;
    }

    public Boolean getBlnRemarksMandatory() {
        return blnRemarksMandatory;
    }

    /**
     * Takes null as well as TRUE or FALSE; setShowRemarks writes the same field.
     */
    public void setBlnRemarksMandatory(Boolean blnRemarksMandatory) {
        this.blnRemarksMandatory = blnRemarksMandatory;
    }

    /**
     * Every field starts null or false (the remarks flag FALSE) until a setter runs;
     * LeaveMainActivity fills one this way from intent extras.
     */
    public InputPassPojo() {
    }

    /** A leave group's code is both its reason code and its group code ("ML" takes a claim). */
    public void setCode(String code) {
        reasonCode = code;
        // Setting both from one value keeps the two codes equal; a later setReasonCode or
        // setLeaveGroupCode call can make them differ.
        leaveGroupCode = code;
    }

    /** The leave group's name, which speech is matched against. */
    public void setText(String text) {
        reasonName = text;
    }

    /** Hourly leave has pay type "L"; the others are full or half days ("F"). */
    public void setIsHourlyLeave(boolean isHourlyLeave) {
        // Example: true gives "L", which LeaveMainActivity treats as needing a start and end time;
        // false gives "F".
        payTypeCode = isHourlyLeave ? "L" : "F";
    }

    public void setShowRemarks(boolean showRemarks) {
        // Autoboxes, so this path never stores null.
        blnRemarksMandatory = showRemarks;
    }

    public void setIsFullDay(boolean isFullDay) {
        this.isFullDay = isFullDay;
    }

    public void setIsMcActivatedToday(boolean isMcActivatedToday) {
        this.isMcActivatedToday = isMcActivatedToday;
    }

    public void setIsMcEligible(boolean isMcEligible) {
        this.isMcEligible = isMcEligible;
    }

    public void setIsParticipateCompetition(boolean isParticipateCompetition) {
        this.isParticipateCompetition = isParticipateCompetition;
    }

    public void setNeedSupervisor(boolean needSupervisor) {
        this.needSupervisor = needSupervisor;
    }

    public void setPolicyAllowFH(boolean policyAllowFH) {
        this.policyAllowFH = policyAllowFH;
    }

    public void setRequestToCancel(boolean requestToCancel) {
        this.requestToCancel = requestToCancel;
    }

    public void setRequiresApproval(boolean requiresApproval) {
        this.requiresApproval = requiresApproval;
    }

    public void setRequiresAttachment(boolean requiresAttachment) {
        this.requiresAttachment = requiresAttachment;
    }

    public void setRequiresClaim(boolean requiresClaim) {
        this.requiresClaim = requiresClaim;
    }

    public void setRequiredSubtype(boolean requiredSubtype) {
        this.requiredSubtype = requiredSubtype;
    }

    public void setShowLegalWorkingCheck(boolean showLegalWorkingCheck) {
        this.showLegalWorkingCheck = showLegalWorkingCheck;
    }

    public void setPlaygroundPrivate(boolean playgroundPrivate) {
        this.playgroundPrivate = playgroundPrivate;
    }

    public void setOverlapMsg(String overlapMsg) {
        this.overlapMsg = overlapMsg;
    }

    public void setSubtypeList(String subtypeList) {
        this.subtypeList = subtypeList;
    }

    public void setClaimType(String claimType) {
        this.claimType = claimType;
    }

    public void setSubGroupCode(String subGroupCode) {
        this.subGroupCode = subGroupCode;
    }

    public void setSubGroupText(String subGroupText) {
        this.subGroupText = subGroupText;
    }

    public void setSubGroupDesc(String subGroupDesc) {
        this.subGroupDesc = subGroupDesc;
    }

    /**
     * Mirrors writeToParcel read for read; a Parcel carries no field names, so a reordered or
     * skipped read shifts every value after it.
     */
    protected InputPassPojo(Parcel in) {
        reasonCode = in.readString();
        reasonName = in.readString();
        leaveGroupCode = in.readString();
        payTypeCode = in.readString();
        // Only 1 gives TRUE; writeToParcel writes only 1 or 0.
        blnRemarksMandatory = in.readInt() == 1;
        boolean[] flags = new boolean[13];
        // readBooleanArray checks the length stored in the parcel against this array's 13 and
        // throws on a mismatch, so both counts must change together.
        in.readBooleanArray(flags);
        // Index n here is position n in the array literal built in writeToParcel.
        isFullDay = flags[0];
        isMcActivatedToday = flags[1];
        isMcEligible = flags[2];
        isParticipateCompetition = flags[3];
        needSupervisor = flags[4];
        policyAllowFH = flags[5];
        requestToCancel = flags[6];
        requiresApproval = flags[7];
        requiresAttachment = flags[8];
        requiresClaim = flags[9];
        requiredSubtype = flags[10];
        showLegalWorkingCheck = flags[11];
        playgroundPrivate = flags[12];
        overlapMsg = in.readString();
        subtypeList = in.readString();
        claimType = in.readString();
        subGroupCode = in.readString();
        subGroupText = in.readString();
        subGroupDesc = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(reasonCode);
        dest.writeString(reasonName);
        dest.writeString(leaveGroupCode);
        dest.writeString(payTypeCode);
        // Boolean.TRUE.equals is null-safe: null and FALSE both give 0.
        dest.writeInt(Boolean.TRUE.equals(blnRemarksMandatory) ? 1 : 0);
        // The literal's order sets the indices read back in the parcel constructor, and its
        // length, 13, must equal the array allocated there.
        dest.writeBooleanArray(new boolean[]{isFullDay, isMcActivatedToday, isMcEligible, isParticipateCompetition, needSupervisor,
                policyAllowFH, requestToCancel, requiresApproval, requiresAttachment, requiresClaim, requiredSubtype, showLegalWorkingCheck,
                playgroundPrivate});
        dest.writeString(overlapMsg);
        dest.writeString(subtypeList);
        dest.writeString(claimType);
        dest.writeString(subGroupCode);
        dest.writeString(subGroupText);
        dest.writeString(subGroupDesc);
    }

    @Override
    public int describeContents() {
        // 0 because the parcel holds only strings, an int and a boolean array, with no file
        // descriptors.
        return 0;
    }

    /**
     * Android's Parcel reads this public static field named CREATOR to rebuild instances, for
     * example from the "object" bundle argument that LeaveMainActivity puts.
     */
    public static final Creator<InputPassPojo> CREATOR = new Creator<InputPassPojo>() {
        @Override
        public InputPassPojo createFromParcel(Parcel in) {
            return new InputPassPojo(in);
        }

        @Override
        public InputPassPojo[] newArray(int size) {
            // Returns an array of nulls of the requested size for the framework to fill.
            return new InputPassPojo[size];
        }
    };
}
