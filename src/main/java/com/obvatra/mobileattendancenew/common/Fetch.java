/*
 * Requests that read the user's data from the HR server and keep what the screens show; each
 * nested class reports to the listener its caller passes.
 */
package com.obvatra.mobileattendancenew.common;

import android.content.Context;

import com.obvatra.mobileattendancenew.interfaces.OnFetchCompletedListener;
import com.obvatra.mobileattendancenew.models.leave.leaveHistory.LeaveStatusObjectRealm;
import com.obvatra.mobileattendancenew.models.leave.leaveHistory.ListLeaveSummaryItem;
import com.obvatra.mobileattendancenew.models.leave.leaveHistory.ResponseLeaveHistory;

import java.util.HashMap;

import io.realm.Realm;

public class Fetch {

    // --- leave ---
    /** The employee's leave applications, kept as the Realm LeaveStatusObjectRealm rows. */
    public static class LeaveStatus {
        private final OnFetchCompletedListener listener;

        public LeaveStatus(OnFetchCompletedListener listener) {
            this.listener = listener;
        }

        public void fetchLeaveStatusHistory(Context context) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("strCustomerGUIID", Utility.getGUID(context));
            params.put("EmpCodeC", Utility.getEmployeeCode(context));
            ApiHandler.<ResponseLeaveHistory>post(context, "GetLeaveStatusHistory", params, ResponseLeaveHistory.class, (response, error) -> {
                if (response != null && response.getListLeaveSummary() != null) {
                    Realm realm = Realm.getDefaultInstance();
                    realm.executeTransaction(db -> {
                        db.delete(LeaveStatusObjectRealm.class);
                        for (ListLeaveSummaryItem item : response.getListLeaveSummary()) db.insert(toRealm(item));
                    });
                    realm.close();
                }
                listener.onCompleted(response != null && response.getListLeaveSummary() != null);
            });
        }

        private static LeaveStatusObjectRealm toRealm(ListLeaveSummaryItem item) {
            LeaveStatusObjectRealm row = new LeaveStatusObjectRealm();
            row.realmSet$leaveId(item.getUniqueID());
            row.realmSet$leaveIdn(item.getIdN());
            row.realmSet$leaveStatusString(item.getFormattedStatusC());
            row.realmSet$foreignLangFormattedStatusC(item.getForeignLangFormattedStatusC());
            row.realmSet$leaveStatus(item.getLeaveStatusC());
            row.realmSet$foreignLangLeaveStatusC(item.getForeignLangLeaveStatusC());
            row.realmSet$pendingWith(item.getPendingWith());
            row.realmSet$takenUnit(item.getDayUnitN());
            row.realmSet$leaveType(item.getType());
            row.realmSet$startLeaveDate(item.getLeaveFromDateD());
            row.realmSet$endLeaveDate(item.getLeaveToDateD());
            row.realmSet$startLeaveTime(item.getHrLvFromTime());
            row.realmSet$endLeaveTime(item.getHrLvToTime());
            row.realmSet$lastLeaveUpdateDate(item.getLastUpdateDate());
            row.realmSet$approvedDateTime(item.getApprovedDateTime());
            row.realmSet$medicalClaimAmount(item.getMLClaimAmtN());
            row.realmSet$dentalClaimAmount(item.getDentalClaimAmtN());
            row.realmSet$groupCode(item.getGroupCodeC());
            row.realmSet$groupName(item.getGroupNameC());
            row.realmSet$foreignLangGroupNameC(item.getForeignLangGroupNameC());
            row.realmSet$leaveAttachmentFileName(item.getFileNameC());
            row.realmSet$reasonCode(item.getReasonCodeC());
            row.realmSet$reasonName(item.getReasonNameC());
            row.realmSet$foreignLangReasonNameC(item.getForeignLangReasonNameC());
            row.realmSet$leaveRemarks(item.getRemarksC());
            row.realmSet$approverComments(item.getOfficerRemarksC());
            row.realmSet$leaveApprovalUpTo(item.getApprovedUpto());
            row.realmSet$patlvType(item.getPatnlvType());
            row.realmSet$matlvType(item.getMatnlvType());
            return row;
        }
    }
}
