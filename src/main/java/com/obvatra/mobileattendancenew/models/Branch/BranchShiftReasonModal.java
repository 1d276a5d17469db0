/*
 * Realm copy of the branch, shift and reason lists (a ResponseBranchShift reply) that the branch
 * schedule rows' spinners read.
 */
package com.obvatra.mobileattendancenew.models.Branch;

import io.realm.RealmList;
import io.realm.RealmObject;

public class BranchShiftReasonModal extends RealmObject {
    private RealmList<BranchListItemNew> branchList = new RealmList<>();
    private RealmList<ReasonListItem> reasonList = new RealmList<>();

    public BranchShiftReasonModal() {
    }

    public BranchShiftReasonModal(ResponseBranchShift response) {
        if (response.getBranchList() != null) branchList.addAll(response.getBranchList());
        if (response.getReasonList() != null) reasonList.addAll(response.getReasonList());
    }

    public RealmList<BranchListItemNew> getBranchList() {
        return branchList;
    }

    public RealmList<ReasonListItem> getReasonList() {
        return reasonList;
    }
}
