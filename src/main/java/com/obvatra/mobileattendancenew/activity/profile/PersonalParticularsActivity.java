/*
 * Personal particulars, opened from the dashboard's tile and notifications. It loads the employee
 * record and its choice lists from the server into the preferences, lists the spouse (emergency
 * contact for country type 5) and the children from the stored record, and opens the spouse form,
 * the child form for a listed child, or the child form in add mode. The forms save the record
 * back to the preferences, so the list is rebuilt from them on every return.
 */
package com.obvatra.mobileattendancenew.activity.profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.obvatra.customviews.utils.SharedPreferences;
import com.obvatra.mobileattendancenew.R;
import com.obvatra.mobileattendancenew.activity.profile.apply.ChildrenDetailActivity;
import com.obvatra.mobileattendancenew.activity.profile.apply.SpouseDetailActivity;
import com.obvatra.mobileattendancenew.adaptor.PersonalParticular.ParticularCommonAdaptor;
import com.obvatra.mobileattendancenew.common.AlertHandler;
import com.obvatra.mobileattendancenew.common.ApiHandler;
import com.obvatra.mobileattendancenew.common.Utility;
import com.obvatra.mobileattendancenew.models.personalparticulars.Children.Children;
import com.obvatra.mobileattendancenew.models.personalparticulars.EmployeeDetailResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import unnamed.JsonAndRegexUtils;

/**
 * Rows are the spouse (when present) followed by one row per child. Clicks come back through
 * onParticularClickListener with the row number.
 */
public class PersonalParticularsActivity extends AppCompatActivity implements ParticularCommonAdaptor.ParticularAdaptorClickListener {

    /**
     * Each entry is a one-key map from the row title to its labelled fields. The adapter holds
     * this same list, so it is cleared and refilled in place rather than replaced.
     */
    ArrayList<HashMap<String, HashMap<String, String>>> dataArrayList = new ArrayList<>();
    EmployeeDetailResponse employeeDetailResponse;
    RecyclerView recyclerView;
    ProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_particulars);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.personal_particulars);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_toolbar_backarrow));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        progressBar = findViewById(R.id.personal_progress_bar);
        recyclerView = findViewById(R.id.personal_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new ParticularCommonAdaptor(dataArrayList, this, this));
        findViewById(R.id.add_child_button).setOnClickListener(v -> {
            Intent intent = new Intent(this, ChildrenDetailActivity.class);
            // false opens the child form in add mode, with no child passed.
            intent.putExtra(getString(R.string.child_edit), false);
            startActivity(intent);
        });
        // The fetch starts here, and onResume builds the list from whatever record is already
        // stored. The stored record shows until the reply arrives and populateData runs again.
        getEmployeeDetails();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return from the spouse or child form, so their saved changes appear
        // without a new fetch.
        populateData();
    }

    /**
     * Stores the server's employee record and choice lists as JSON, then lists them.
     */
    public void getEmployeeDetails() {
        progressBar.setVisibility(View.VISIBLE);
        ApiHandler.post(this, "GetEmployeeDetails", ApiHandler.identity(this), JsonObject.class, (JsonObject response, String errorMessage) -> {
            progressBar.setVisibility(View.GONE);
            // Only a reply whose IsSuccess is true is stored. EmployeeDetail is the part
            // populateData parses; AdditionalDetail is kept alongside it as raw JSON.
            if (response != null && response.get("IsSuccess").getAsBoolean()) {
                SharedPreferences.set(this, getString(R.string.sp_app), getString(R.string.sp_employee_details), response.get("EmployeeDetail").toString());
                SharedPreferences.set(this, getString(R.string.sp_app), getString(R.string.sp_employee_additional_details), response.get("AdditionalDetail").toString());
                populateData();
            } else if (!isFinishing()) {
                AlertHandler.showAlertDialog(response != null ? response.get("Message").getAsString() : errorMessage, this);
            }
        });
    }

    /**
     * One row for the spouse, when the record has one, then one per child.
     */
    public void populateData() {
        dataArrayList.clear();
        // The record is parsed again from the preferences each time. When no record parses, both
        // checks below fail and the list stays empty.
        employeeDetailResponse = JsonAndRegexUtils.fromJson(SharedPreferences.getString(this, getString(R.string.sp_app), getString(R.string.sp_employee_details)), EmployeeDetailResponse.class);
        if (employeeDetailResponse != null && employeeDetailResponse.spouseDetail != null) {
            LinkedHashMap<String, String> details = new LinkedHashMap<>();
            details.put("Name", employeeDetailResponse.spouseDetail.getName());
            details.put("Phone", employeeDetailResponse.spouseDetail.getPhone());
            // Country type 5 labels the same Name and Phone row as an emergency contact instead of
            // spouse details.
            addRow(getString(Utility.getCountryType(this) == 5 ? R.string.emergency_contact : R.string.header_spouse_details), details);
        }
        if (employeeDetailResponse != null && employeeDetailResponse.childrenDetail != null) {
            // A present childrenDetail is taken to hold a non-null childes list.
            for (Children child : employeeDetailResponse.childrenDetail.childes) {
                LinkedHashMap<String, String> details = new LinkedHashMap<>();
                details.put("Birth date", child.getBirthDate());
                details.put("Gender", child.getGender());
                details.put("Citizen", child.getCitizen());
                addRow(child.getName(), details);
            }
        }
        // The whole list is rebuilt, so the adapter is told that everything changed.
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    private void addRow(String title, HashMap<String, String> details) {
        HashMap<String, HashMap<String, String>> row = new HashMap<>();
        row.put(title, details);
        dataArrayList.add(row);
    }

    /**
     * The spouse row opens the spouse form; a child row opens the child form in edit mode.
     */
    @Override
    public void onParticularClickListener(Boolean isAttachmentRequired, int referenceNumber) {
        // referenceNumber is taken as the row position. With a spouse row at 0, children start at
        // 1: for example, 2 maps to child 1, and 0 maps to -1, the spouse. Without a spouse, 0 is
        // child 0. This relies on employeeDetailResponse being set, which holds once any row
        // exists.
        int childIndex = employeeDetailResponse.spouseDetail != null ? referenceNumber - 1 : referenceNumber;
        if (childIndex < 0) {
            startActivity(new Intent(this, SpouseDetailActivity.class));
        } else {
            Intent intent = new Intent(this, ChildrenDetailActivity.class);
            intent.putExtra(getString(R.string.child_edit), true);
            // The child is passed as JSON under the child_details key, for the form to edit.
            intent.putExtra(getString(R.string.child_details), new Gson().toJson(employeeDetailResponse.childrenDetail.childes.get(childIndex)));
            startActivity(intent);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar's back arrow behaves like the system back button.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
