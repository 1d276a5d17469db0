/*
 * The leave screen: the employee's leave applications, loaded through Fetch.LeaveStatus into the
 * Realm cache each time the screen shows; tapping one opens its LeaveStatusDetails.
 */
package com.obvatra.mobileattendancenew.activity.leave;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.obvatra.mobileattendancenew.R;
import com.obvatra.mobileattendancenew.activity.leave.status.LeaveStatusDetails;
import com.obvatra.mobileattendancenew.common.Fetch;
import com.obvatra.mobileattendancenew.common.Utility;
import com.obvatra.mobileattendancenew.models.leave.leaveHistory.LeaveStatusObjectRealm;

import java.util.ArrayList;
import java.util.List;

import io.realm.Realm;

public class LeaveMainActivity extends AppCompatActivity {

    private final List<String> leaveIds = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_main);
        setTitle(R.string.text_leave_main_title);
        ListView list = findViewById(R.id.listViewLeaveStatus);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) ->
                startActivity(new Intent(this, LeaveStatusDetails.class).putExtra("leaveId", leaveIds.get(position))));
    }

    @Override
    protected void onResume() {
        super.onResume();
        new Fetch.LeaveStatus(success -> {
            if (!isFinishing()) showLeaves();
        }).fetchLeaveStatusHistory(this);
    }

    private void showLeaves() {
        leaveIds.clear();
        adapter.clear();
        Realm realm = Realm.getDefaultInstance();
        for (LeaveStatusObjectRealm leave : realm.where(LeaveStatusObjectRealm.class).findAll()) {
            leaveIds.add(leave.realmGet$leaveId());
            adapter.add(Utility.capitalizeFirstLetter(leave.realmGet$reasonName()) + "\n"
                    + Utility.newInstance().getUsFormatedDate(leave.realmGet$startLeaveDate()) + " - "
                    + Utility.newInstance().getUsFormatedDate(leave.realmGet$endLeaveDate()) + "\n"
                    + leave.realmGet$leaveStatusString());
        }
        realm.close();
    }
}
