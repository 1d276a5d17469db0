/*
 * Realm-stored leave group (leave type) that the voice sheets match a spoken leave request against:
 * its code ("ML" is medical leave), name, whether it is hourly leave, and its policy flags.
 */
package com.obvatra.mobileattendancenew.models.realm.leave;

import io.realm.RealmObject;

/**
 * Every field is public, so callers may read it directly or through the getters below, and each
 * getter returns its field unchanged.
 */
public class LeaveGroupObject extends RealmObject {
    /**
     * The code and text, together with isHourlyLeave and showRemarks, are the only values
     * LeaveCacheTransaction.inputPassOf copies into the InputPassPojo of a spoken request. None of
     * the other flags or strings here reach that pojo.
     */
    public String code;
    public String text;
    public boolean isHourlyLeave;
    /**
     * These are primitives, so on a new object they start false until set. An unset policy flag
     * therefore reads as not required and not allowed.
     */
    public boolean isFullDay, isMcActivatedToday, isMcEligible, isParticipateCompetition, needSupervisor, policyAllowFH,
            requestToCancel, requiresApproval, requiresAttachment, requiresClaim, requiredSubtype, showRemarks,
            showLegalWorkingCheck, playgroundPrivate;
    /**
     * These strings stay null until set, so callers of their getters must handle null.
     */
    public String overlapMsg, subtypeList, claimType, subGroupCode, subGroupText, subGroupDesc;

    public String getCode() {
        return code;
    }

    public String getText() {
        return text;
    }

    /**
     * The getter name keeps the get prefix, unlike the boolean getters below. inputPassOf reads
     * the hourly flag through it.
     */
    public boolean getIsHourlyLeave() {
        return isHourlyLeave;
    }

    public boolean isFullDay() {
        return isFullDay;
    }

    public boolean isMcActivatedToday() {
        return isMcActivatedToday;
    }

    public boolean isMcEligible() {
        return isMcEligible;
    }

    public boolean isParticipateCompetition() {
        return isParticipateCompetition;
    }

    /**
     * The getter name differs from the field it returns, which is needSupervisor.
     */
    public boolean isNeedSupervisor() {
        return needSupervisor;
    }

    public boolean isPolicyAllowFH() {
        return policyAllowFH;
    }

    public boolean isRequestToCancel() {
        return requestToCancel;
    }

    public boolean isRequiresApproval() {
        return requiresApproval;
    }

    public boolean isRequiresAttachment() {
        return requiresAttachment;
    }

    public boolean isRequiresClaim() {
        return requiresClaim;
    }

    public boolean isRequiredSubtype() {
        return requiredSubtype;
    }

    public String getOverlapMsg() {
        return overlapMsg;
    }

    public String getSubtypeList() {
        return subtypeList;
    }

    public String getClaimType() {
        return claimType;
    }

    public String getSubGroupCode() {
        return subGroupCode;
    }

    public String getSubGroupText() {
        return subGroupText;
    }

    public String getSubGroupDesc() {
        return subGroupDesc;
    }

    /**
     * inputPassOf copies this flag into the pojo, and the leave voice flow later reads it back
     * there.
     */
    public boolean isShowRemarks() {
        return showRemarks;
    }

    public boolean isShowLegalWorkingCheck() {
        return showLegalWorkingCheck;
    }

    public boolean isPlaygroundPrivate() {
        return playgroundPrivate;
    }
}
