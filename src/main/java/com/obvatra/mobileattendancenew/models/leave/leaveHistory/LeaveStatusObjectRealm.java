/*
 * Realm-stored copy of one leave application's status, keyed by leaveId, holding dates, times,
 * claim amounts, group, reason and approval details for offline display. It extends RealmObject
 * and implements the proxy interface whose realmGet$ and realmSet$ accessors Realm uses for every
 * field. On a plain instance built with new, each accessor only reads or writes the Java field. On
 * an object managed by a Realm, the proxy subclass overrides the accessors to read and write the
 * stored row. Code outside Realm should therefore treat the accessors, not the fields, as the path
 * to a managed object's data.
 */
package com.obvatra.mobileattendancenew.models.leave.leaveHistory;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_obvatra_mobileattendancenew_models_leave_leaveHistory_LeaveStatusObjectRealmRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class LeaveStatusObjectRealm extends RealmObject
        implements com_obvatra_mobileattendancenew_models_leave_leaveHistory_LeaveStatusObjectRealmRealmProxyInterface {
    /**
     * As the primary key, leaveId identifies one row: copyToRealmOrUpdate replaces an existing row
     * with the same key, while inserting a second object with a key already present raises an
     * exception.
     */
    @PrimaryKey
    public String leaveId;
    public String leaveStatusString;
    public String pendingWith;
    /**
     * A primitive double, so a row written without a value reads back as 0.0 rather than null.
     */
    public double takenUnit;
    public String leaveType;
    /**
     * Dates and times are kept as strings, so sorting or filtering on them in a Realm query
     * compares text, not calendar values.
     */
    public String startLeaveDate;
    public String startLeaveTime;
    public String endLeaveDate;
    public String endLeaveTime;
    public String lastLeaveUpdateDate;
    public String approvedDateTime;
    /**
     * The medical and dental claim amounts default to 0.0, which cannot be told apart from a real
     * zero claim.
     */
    public double medicalClaimAmount;
    public double dentalClaimAmount;
    public String groupCode;
    public String groupName;
    public String foreignLangGroupNameC;
    public String leaveAttachmentFileName;
    public String reasonCode;
    public String reasonName;
    public String foreignLangReasonNameC;
    public String leaveStatus;
    public String foreignLangLeaveStatusC;
    public String leaveRemarks;
    public String approverComments;
    public String leaveApprovalUpTo;
    /**
     * leaveIdn is a separate int that sits beside the String primary key leaveId; nothing in this
     * class keeps the two in step.
     */
    public int leaveIdn;
    public String foreignLangFormattedStatusC;
    public String patlvType;
    public String matlvType;

    /**
     * Realm needs a public no-argument constructor so it can create instances itself when reading
     * rows.
     */
    public LeaveStatusObjectRealm() {
        // Only a Realm proxy subclass passes this check; it then binds the new object to its Realm
        // context before any accessor is used, while a plain instance skips the step.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * On a plain instance each getter returns the field directly. A managed proxy overrides it to
     * read the row, so the same call gives live stored data there.
     */
    @Override
    public String realmGet$approvedDateTime() {
        return this.approvedDateTime;
    }

    @Override
    public String realmGet$approverComments() {
        return this.approverComments;
    }

    @Override
    public double realmGet$dentalClaimAmount() {
        return this.dentalClaimAmount;
    }

    @Override
    public String realmGet$endLeaveDate() {
        return this.endLeaveDate;
    }

    @Override
    public String realmGet$endLeaveTime() {
        return this.endLeaveTime;
    }

    @Override
    public String realmGet$foreignLangFormattedStatusC() {
        return this.foreignLangFormattedStatusC;
    }

    @Override
    public String realmGet$foreignLangGroupNameC() {
        return this.foreignLangGroupNameC;
    }

    @Override
    public String realmGet$foreignLangLeaveStatusC() {
        return this.foreignLangLeaveStatusC;
    }

    @Override
    public String realmGet$foreignLangReasonNameC() {
        return this.foreignLangReasonNameC;
    }

    @Override
    public String realmGet$groupCode() {
        return this.groupCode;
    }

    @Override
    public String realmGet$groupName() {
        return this.groupName;
    }

    @Override
    public String realmGet$lastLeaveUpdateDate() {
        return this.lastLeaveUpdateDate;
    }

    @Override
    public String realmGet$leaveApprovalUpTo() {
        return this.leaveApprovalUpTo;
    }

    @Override
    public String realmGet$leaveAttachmentFileName() {
        return this.leaveAttachmentFileName;
    }

    /**
     * Returns the primary key, which is the value used to find or replace this row on later
     * writes.
     */
    @Override
    public String realmGet$leaveId() {
        return this.leaveId;
    }

    @Override
    public int realmGet$leaveIdn() {
        return this.leaveIdn;
    }

    @Override
    public String realmGet$leaveRemarks() {
        return this.leaveRemarks;
    }

    @Override
    public String realmGet$leaveStatus() {
        return this.leaveStatus;
    }

    @Override
    public String realmGet$leaveStatusString() {
        return this.leaveStatusString;
    }

    @Override
    public String realmGet$leaveType() {
        return this.leaveType;
    }

    @Override
    public double realmGet$medicalClaimAmount() {
        return this.medicalClaimAmount;
    }

    @Override
    public String realmGet$pendingWith() {
        return this.pendingWith;
    }

    @Override
    public String realmGet$reasonCode() {
        return this.reasonCode;
    }

    @Override
    public String realmGet$reasonName() {
        return this.reasonName;
    }

    @Override
    public String realmGet$startLeaveDate() {
        return this.startLeaveDate;
    }

    @Override
    public String realmGet$startLeaveTime() {
        return this.startLeaveTime;
    }

    /**
     * Last getter in the set; like the others it returns 0.0 on a plain instance whose field was
     * never assigned.
     */
    @Override
    public double realmGet$takenUnit() {
        return this.takenUnit;
    }

    @Override
    public String realmGet$patlvType() {
        return this.patlvType;
    }

    @Override
    public String realmGet$matlvType() {
        return this.matlvType;
    }

    /**
     * On a plain instance each setter only stores the value. On a managed proxy it writes to the
     * database, which Realm allows only inside a write transaction.
     */
    @Override
    public void realmSet$approvedDateTime(String value) {
        this.approvedDateTime = value;
    }

    @Override
    public void realmSet$approverComments(String value) {
        this.approverComments = value;
    }

    @Override
    public void realmSet$dentalClaimAmount(double value) {
        this.dentalClaimAmount = value;
    }

    @Override
    public void realmSet$endLeaveDate(String value) {
        this.endLeaveDate = value;
    }

    @Override
    public void realmSet$endLeaveTime(String value) {
        this.endLeaveTime = value;
    }

    @Override
    public void realmSet$foreignLangFormattedStatusC(String value) {
        this.foreignLangFormattedStatusC = value;
    }

    @Override
    public void realmSet$foreignLangGroupNameC(String value) {
        this.foreignLangGroupNameC = value;
    }

    @Override
    public void realmSet$foreignLangLeaveStatusC(String value) {
        this.foreignLangLeaveStatusC = value;
    }

    @Override
    public void realmSet$foreignLangReasonNameC(String value) {
        this.foreignLangReasonNameC = value;
    }

    @Override
    public void realmSet$groupCode(String value) {
        this.groupCode = value;
    }

    @Override
    public void realmSet$groupName(String value) {
        this.groupName = value;
    }

    @Override
    public void realmSet$lastLeaveUpdateDate(String value) {
        this.lastLeaveUpdateDate = value;
    }

    @Override
    public void realmSet$leaveApprovalUpTo(String value) {
        this.leaveApprovalUpTo = value;
    }

    @Override
    public void realmSet$leaveAttachmentFileName(String value) {
        this.leaveAttachmentFileName = value;
    }

    /**
     * On an unmanaged object this simply stores the key. A managed object refuses a primary key
     * change once the row exists.
     */
    @Override
    public void realmSet$leaveId(String value) {
        this.leaveId = value;
    }

    /**
     * Sets only the int leaveIdn and leaves leaveId, the actual primary key, untouched.
     */
    @Override
    public void realmSet$leaveIdn(int value) {
        this.leaveIdn = value;
    }

    @Override
    public void realmSet$leaveRemarks(String value) {
        this.leaveRemarks = value;
    }

    @Override
    public void realmSet$leaveStatus(String value) {
        this.leaveStatus = value;
    }

    @Override
    public void realmSet$leaveStatusString(String value) {
        this.leaveStatusString = value;
    }

    @Override
    public void realmSet$leaveType(String value) {
        this.leaveType = value;
    }

    @Override
    public void realmSet$medicalClaimAmount(double value) {
        this.medicalClaimAmount = value;
    }

    @Override
    public void realmSet$pendingWith(String value) {
        this.pendingWith = value;
    }

    @Override
    public void realmSet$reasonCode(String value) {
        this.reasonCode = value;
    }

    @Override
    public void realmSet$reasonName(String value) {
        this.reasonName = value;
    }

    @Override
    public void realmSet$startLeaveDate(String value) {
        this.startLeaveDate = value;
    }

    @Override
    public void realmSet$startLeaveTime(String value) {
        this.startLeaveTime = value;
    }

    /**
     * Like the other numeric setters it takes a primitive, so null cannot be stored for takenUnit.
     */
    @Override
    public void realmSet$takenUnit(double value) {
        this.takenUnit = value;
    }

    @Override
    public void realmSet$patlvType(String value) {
        this.patlvType = value;
    }

    @Override
    public void realmSet$matlvType(String value) {
        this.matlvType = value;
    }
}
