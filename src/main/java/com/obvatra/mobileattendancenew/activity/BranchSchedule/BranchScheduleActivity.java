/*
 * Branch schedule of a schedule super-admin, opened from the attendance screen: loads the branches
 * with their shifts and the reasons (kept in Realm for the rows' spinners), lists the branches, and
 * shows a tapped branch's employees in BranchEnterDetailsFragment.
 */
package com.obvatra.mobileattendancenew.activity.BranchSchedule;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.obvatra.mobileattendancenew.R;
import com.obvatra.mobileattendancenew.common.AlertHandler;
import com.obvatra.mobileattendancenew.common.Post;
import com.obvatra.mobileattendancenew.common.Utility;
import com.obvatra.mobileattendancenew.fragment.BranchSchedule.BranchEnterDetailsFragment;
import com.obvatra.mobileattendancenew.models.Branch.BranchListItemNew;
import com.obvatra.mobileattendancenew.models.Branch.ResponseBranchShift;

import java.util.ArrayList;

public class BranchScheduleActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_branch_schedule);
        ListView branchList = findViewById(R.id.branch_list);
        // The list stays behind an opened branch until back returns to it.
        getSupportFragmentManager().addOnBackStackChangedListener(() ->
                branchList.setVisibility(getSupportFragmentManager().getBackStackEntryCount() == 0 ? View.VISIBLE : View.GONE));
        Utility.showProgressDialog(this, false);
        new Post.BranchSchedule((pIsResultOk, pResultCode, pResult) -> {
            Utility.hideProgressDialog(this);
            if (!pIsResultOk) {
                AlertHandler.showAlertDialog(String.valueOf(pResult instanceof ResponseBranchShift ? ((ResponseBranchShift) pResult).getMessage() : pResult), this);
                return;
            }
            // NONE is the spinners' "no branch" entry, not a branch to open.
            ArrayList<String> names = new ArrayList<>();
            ArrayList<String> codes = new ArrayList<>();
            for (BranchListItemNew branch : ((ResponseBranchShift) pResult).getBranchList()) {
                if (!branch.getBranchName().equalsIgnoreCase("NONE")) {
                    names.add(branch.getBranchName());
                    codes.add(branch.getBranchCode());
                }
            }
            branchList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
            branchList.setOnItemClickListener((parent, view, position, id) -> getSupportFragmentManager().beginTransaction()
                    .replace(R.id.branch_container, new BranchEnterDetailsFragment(codes.get(position), names.get(position), Utility.getCompanyID(this), new ArrayList<>()))
                    .addToBackStack(null)
                    .commit());
        }).getBranchShiftReason(this);
    }
}
