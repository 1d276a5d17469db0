/*
 * The claim screen opened from the dashboard's claim tile and the claim notifications. It starts
 * the base screen's three loads and lists what ApiHandler stored from their replies: the
 * employee's submitted claims, the drafts and the claims waiting for the employee's approval.
 * A claim's attachment opens from its row.
 */
package com.obvatra.mobileattendancenew.activity.claim;

import android.os.Bundle;
import android.view.View;

import com.obvatra.mobileattendancenew.activity.claim.Base.ClaimBaseActivity;
import com.obvatra.mobileattendancenew.common.Utility;
import com.obvatra.mobileattendancenew.models.realm.claim.Approve.ClaimApproveObject;
import com.obvatra.mobileattendancenew.models.realm.claim.Summary.ClaimDraftObject;
import com.obvatra.mobileattendancenew.models.realm.claim.Summary.ClaimSummaryObject;

import java.util.HashMap;
import java.util.LinkedHashMap;

import io.realm.Realm;

public class ClaimMainActivity extends ClaimBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base layout's Cancel and Apply buttons call its empty hooks, which only the claim
        // detail screens give actions; those screens are not in this app, so the list hides them.
        cancelButton.setVisibility(View.GONE);
        applyButton.setVisibility(View.GONE);
        getClaimSummary();
        getClaimDraft();
        getPendingClaimApprovals();
    }

    /**
     * Rebuilds the list from the stored rows after each load.
     */
    @Override
    public void processResult() {
        dataArrayList.clear();
        Realm realm = Realm.getDefaultInstance();
        for (ClaimSummaryObject claim : realm.where(ClaimSummaryObject.class).findAll()) {
            LinkedHashMap<String, String> details = new LinkedHashMap<>();
            details.put("Reference No", claim.referenceNoC);
            details.put("Date", claim.claimDateC);
            details.put("Amount", String.valueOf(claim.claimAmountN));
            details.put("Status", claim.statusC);
            if (claim.attachmentFileC != null && !claim.attachmentFileC.isEmpty()) {
                details.put("Attachment", claim.attachmentFileC);
            }
            addRow(claim.claimName, details);
        }
        for (ClaimDraftObject draft : realm.where(ClaimDraftObject.class).findAll()) {
            LinkedHashMap<String, String> details = new LinkedHashMap<>();
            details.put("Date", draft.claimDateC);
            details.put("Amount", String.valueOf(draft.claimAmountN));
            details.put("Status", "Draft");
            addRow(draft.claimName, details);
        }
        for (ClaimApproveObject approval : realm.where(ClaimApproveObject.class).findAll()) {
            LinkedHashMap<String, String> details = new LinkedHashMap<>();
            details.put("Reference No", approval.templateReferenceNoC);
            details.put("Employee", approval.empNameC);
            details.put("Amount", String.valueOf(approval.claimableAmountValue));
            details.put("Status", "Pending approval");
            addRow(approval.claimName, details);
        }
        realm.close();
        noDataTextView.setVisibility(dataArrayList.isEmpty() ? View.VISIBLE : View.GONE);
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    /**
     * A tapped row that carries an attachment opens it in the base screen's viewer.
     */
    @Override
    public void onParticularClickListener(Boolean isAttachmentRequired, int referenceNumber) {
        if (isAttachmentRequired) {
            String fileName = dataArrayList.get(referenceNumber).values().iterator().next().get("Attachment");
            showImage(fileName, Utility.getEmployeeCode(this));
        }
    }

    private void addRow(String title, HashMap<String, String> details) {
        HashMap<String, HashMap<String, String>> row = new HashMap<>();
        row.put(title, details);
        dataArrayList.add(row);
    }
}
