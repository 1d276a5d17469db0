/*
 * Shows a form for one child's name, birth date, gender, citizenship and birth certificate. In
 * edit mode the form is filled from a JSON child passed in the intent extras; otherwise it starts
 * blank for adding a child. The spinner choices come from the additional-details JSON cached in
 * SharedPreferences, and the employee record JSON from the same store is the object that gets
 * changed. On update, isValid checks the form, prepareData copies the fields into a Children
 * object and replaces or appends it in the record's children list, and
 * Utility.updateEmployeeDetails sends the record. Only a reported success, after the user
 * dismisses the alert, writes the record back to SharedPreferences and closes the screen.
 */
package com.obvatra.mobileattendancenew.activity.profile.apply;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.obvatra.customviews.utils.SharedPreferences;
import com.obvatra.mobileattendancenew.R;
import com.obvatra.mobileattendancenew.adaptor.PersonalParticular.CustomNormalSpinnerAdaptor;
import com.obvatra.mobileattendancenew.adaptor.PersonalParticular.CustomSpinnerAdaptor;
import com.obvatra.mobileattendancenew.common.AlertHandler;
import com.obvatra.mobileattendancenew.common.Utility;
import com.obvatra.mobileattendancenew.models.personalparticulars.AdditionalDetails.AdditionalDetailResponse;
import com.obvatra.mobileattendancenew.models.personalparticulars.Children.Children;
import com.obvatra.mobileattendancenew.models.personalparticulars.EmployeeDetailResponse;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import unnamed.JsonAndRegexUtils;

/**
 * The fields are shared between onCreate, the two listeners, populateData and prepareData, so the
 * order in which onCreate fills them matters.
 */
public class ChildrenDetailActivity extends AppCompatActivity {

    // Characters accepted in the child name and birth certificate fields
    private static final String INPUT_STRING_PATTERN = "[A-Za-z0-9!@#$%&*()/={}_ ^:;?<>\\[\\]+|\".,~'\u00a1\u20b9\u20a9\u00a2\u00a3\u00a4\u00a5\u20ac\u00a6`\u00a7\u00a8\u00a9\u00aa\u00ab\u00ac\u00ae\u00af\u00b0\u00b1\u00b2\u00b3\u00b5\u00b6\u00bb\u00bf\u03bb\u03be-\u03c0\u00d7\u00f7\u221a\u00b6\u00c0\u00c8\u00cc\u00d2\u00d9\u00e0\u00e8\u00ec\u00f2\u00f9\u00c1\u00c9\u00cd\u00d3\u00da\u00dd\u00e1\u00e3\u00e5\u0105\u00f1\u0144\u0146\u0148\u0161\u00e7\u0107\u010d\u00df\u00a7\u010f\u0111\u0123\u011f\u015f\u015b\u0101\u00e9\u00ed\u00f3\u00fa\u00fd\u00c2\u00ca\u00ce\u00d4\u00db\u00e2\u00ea\u0113\u00ee\u012f\u012b\u00f4\u00fb\u00c3\u00d1\u00d5\u00e3\u00f1\u00f5\u0259\u0155\u0159\u00fe\u0165\u021b\u0163\u00fd\u0173\u0171\u016f\u016b\u00c4\u00cb\u00cf\u00d6\u00dc\u0178\u00e4\u00eb\u00ef\u00f6\u00f5\u014d\u0151\u00fc\u00ff\u00c7\u00e7\u0152\u0153\u00df\u00ba\u00aa\u00d8\u00f8\u00c5\u00e5\u00c6\u00e6\u00de\u00fe\u00d0\u00f0\u0160\u0161\u017d\u017e\u2248\u2260\u2261\u00f7\u0d27\u03c9\u1e81\u1e83\u1e85\u1e87\u1e89\u00b0\u2022\u25cb\u25cf\u25a1\u25a0\u2664\u2661\u25c7\u2667\u2606\u25aa\u00a4\u2116\u2030\u066a\u00b0\u2022\u25cb\u25cf\u25a1\u25a0\u2660\u2665\u25c6\u2663\\-\\\\]*";

    EditText childNameEditText, dobEditText, birthCertEditText;
    Spinner citizenSpinner, genderSpinner;
    /**
     * Employee record loaded from SharedPreferences in both modes; prepareData edits its children
     * list in memory, and only the success callback saves it back.
     */
    EmployeeDetailResponse employeeDetailResponse;
    /**
     * Cached spinner data. It is null when nothing is stored, and then genderList and citizenList
     * stay null as well.
     */
    AdditionalDetailResponse additionalDetailResponse;
    /**
     * The child being edited, parsed from the intent; it is set only in edit mode, because the add
     * path in prepareData builds its own local object.
     */
    Children children;
    /**
     * Spinner backing lists, each with a prompt entry inserted at index 0, so a real choice always
     * sits at position 1 or later.
     */
    List<String> genderList, citizenList;
    boolean isEdit;
    /**
     * The date the picker opens at: today at first, then whatever date was last picked.
     */
    Calendar myCalendar;
    CustomSpinnerAdaptor religionsAdaptor;
    ProgressBar progressBar;
    /**
     * Set from the is_upgraded_mobile_user preference (default false); it chooses the navy colour
     * set in onCreate.
     */
    boolean upgradedDashboard = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_child_detail);
        customizeToolBar();
        upgradedDashboard = (boolean) SharedPreferences.getBoolean(ChildrenDetailActivity.this, getString(R.string.sp_app), "is_upgraded_mobile_user", false);
        // The status bar, app bar and main layout all read the same flag, so they always switch
        // colour together.
        getWindow().setStatusBarColor(getResources().getColor(upgradedDashboard ? R.color.light_navy_blue : R.color.dark_slate_blue));
        ((View) findViewById(R.id.appBarLayout)).setBackgroundColor(getResources().getColor(upgradedDashboard ? R.color.light_navy_blue : R.color.colorPrimaryDark));
        ((View) findViewById(R.id.child_main_lay)).setBackgroundColor(getResources().getColor(upgradedDashboard ? R.color.light_navy_blue : R.color.colorPrimaryDark));
        myCalendar = Calendar.getInstance();
        Bundle bundle = getIntent().getExtras();
        // Bundle.getBoolean gives false when the child_edit key is absent, so the screen then adds
        // a new child.
        isEdit = bundle.getBoolean(getString(R.string.child_edit));
        childNameEditText = findViewById(R.id.childe_name_editText);
        dobEditText = findViewById(R.id.dob_editText);
        genderSpinner = findViewById(R.id.gender_Spinner);
        birthCertEditText = findViewById(R.id.birth_cert_editText);
        citizenSpinner = findViewById(R.id.citizen_Spinner);
        progressBar = findViewById(R.id.particular_detail_progress_bar);
        genderSpinner.setOnItemSelectedListener(spinnerClickListener);
        // populateSpinner has to run before populateData, which looks up the child's gender and
        // citizenship in the lists built here.
        populateSpinner();
        ((Button) findViewById(R.id.child_update_button)).setOnClickListener(updateOnclickListener);
        // One listener serves both the update button and the date field and tells them apart by
        // view id.
        dobEditText.setOnClickListener(updateOnclickListener);
        if (isEdit) {
            // The child arrives as a JSON string extra stored under the child_details key.
            children = (Children) JsonAndRegexUtils.fromJson(bundle.getString(getString(R.string.child_details)), Children.class);
            populateData();
        } else {
            // In add mode the employee record is loaded here; in edit mode populateData loads it
            // instead.
            employeeDetailResponse = (EmployeeDetailResponse) JsonAndRegexUtils.fromJson(SharedPreferences.getString(ChildrenDetailActivity.this, getString(R.string.sp_app), getString(R.string.sp_employee_details)), EmployeeDetailResponse.class);
        }

        TextView citizentTextView = findViewById(R.id.citizen_textView);
        // The stored country type picks the citizenship label: 0, 4, 1, 2 and 5 each have their
        // own string, and any other value falls to the last branch.
        int countryType = SharedPreferences.getInteger(this, getString(R.string.sp_app), getString(R.string.sp_country_type));
        if(countryType == 0){
            citizentTextView.setText(getString(R.string.child_singapore_citizen));
        } else if(countryType == 4) {
            citizentTextView.setText(getString(R.string.india_citizen));
        } else if(countryType == 1){
            citizentTextView.setText(getString(R.string.child_malaysian_citizen));
        } else if(countryType == 2){
            citizentTextView.setText(getString(R.string.child_hongkong_citizen));
        } else if(countryType == 5){
            citizentTextView.setText(getString(R.string.child_citizen));
        } else {
            citizentTextView.setText(getString(R.string.child_australian_citizen));
        }
    }

    /**
     * Makes the layout's toolbar the action bar with a back arrow; taps on the arrow reach
     * onOptionsItemSelected as android.R.id.home.
     */
    public void customizeToolBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_toolbar_backarrow));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item behaves like the back button; every other item goes to the default
        // handling.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;

        }
        return super.onOptionsItemSelected(item);
    }

    AdapterView.OnItemSelectedListener spinnerClickListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
            String selectedvalue = (String) parent.getItemAtPosition(pos);
            switch (parent.getId()) {
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    };

    /**
     * Fills the form from children. Spinner positions are found by exact, case-sensitive string
     * match, and only when the employee record loads. A value that is not in the list leaves the
     * spinner on its prompt, and if several entries match, the last one wins.
     */
    public void populateData() {
        employeeDetailResponse = (EmployeeDetailResponse) JsonAndRegexUtils.fromJson(SharedPreferences.getString(ChildrenDetailActivity.this, getString(R.string.sp_app), getString(R.string.sp_employee_details)), EmployeeDetailResponse.class);
        if (employeeDetailResponse != null && genderList != null && citizenList != null) {
            for (int i = 0; i < genderList.size(); i++) {
                if (genderList.get(i).equals(children.getGender()))
                    genderSpinner.setSelection(i);
            }
            for (int i = 0; i < citizenList.size(); i++) {
                if (citizenList.get(i).equals(children.getCitizen()))
                    citizenSpinner.setSelection(i);
            }

        }
        childNameEditText.setText(children.getName());
        dobEditText.setText(children.getBirthDate());
        birthCertEditText.setText(children.getBirthCert());
        String dob = "";
        // The personal_default_date string marks a child with no birth date, and the field is then
        // left empty. Otherwise a value such as 2015-03-07T00:00:00 is parsed and shown as
        // 2015-03-07; a value that fails to parse also leaves the field empty.
        if (!children.getBirthDate().equalsIgnoreCase(getString(R.string.personal_default_date))) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'hh:mm:ss",Locale.UK);
            Date date = null;
            dob = "";
            try {
                date = dateFormat.parse(children.getBirthDate());
                dateFormat = new SimpleDateFormat("yyyy-MM-dd",Locale.UK);
                dob = dateFormat.format(date);
            } catch (ParseException e) {
            }
        }
        // This overwrites the raw value set above, so the field only ever shows the short date or
        // nothing.
        dobEditText.setText(dob);
    }

    /**
     * Builds both spinner adapters from the cached additional details. The prompt is inserted at
     * index 0 of the lists held by additionalDetailResponse, so those lists are changed in place.
     * Nothing is set up when no details are cached.
     */
    public void populateSpinner() {
        additionalDetailResponse = (AdditionalDetailResponse) JsonAndRegexUtils.fromJson(SharedPreferences.getString(this, getString(R.string.sp_app), getString(R.string.sp_employee_additional_details)), AdditionalDetailResponse.class);
        if (additionalDetailResponse != null) {
            genderList = additionalDetailResponse.gender;
            genderList.add(0, getString(R.string.select_gender));
            ArrayAdapter<String> genderAdapter = new CustomNormalSpinnerAdaptor(this, android.R.layout.simple_spinner_item, genderList);
            genderAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            genderSpinner.setAdapter(genderAdapter);
            // Citizen choices always come from the singaporeCitizen list, whatever the country
            // type.
            citizenList = additionalDetailResponse.singaporeCitizen;
            citizenList.add(0, getString(R.string.select_citizen));
            ArrayAdapter<String> rcontryArrayAdapter = new CustomNormalSpinnerAdaptor(this, android.R.layout.simple_spinner_item, citizenList);
            rcontryArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            citizenSpinner.setAdapter(rcontryArrayAdapter);
        }
    }

    /**
     * Stores the picked day in myCalendar so the next opening starts there, and writes it as
     * yyyy-MM-dd, the form prepareData parses. For example, year 2015, monthOfYear 2 and day 7
     * give 2015-03-07, because Calendar months start at 0.
     */
    DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            String myFormat = "yyyy-MM-dd";
            SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.UK);
            dobEditText.setText(sdf.format(myCalendar.getTime()));
        }
    };
    //ON CLICK LISTENER FOR VARIOUS VIEWS IN ACTIVITY
    View.OnClickListener updateOnclickListener = new View.OnClickListener() {
        public void onClick(View v) {
            switch (v.getId()) {
                // Validation comes first. The progress bar is shown before prepareData, so every
                // path below must hide it again.
                case R.id.child_update_button:
                    if (isChildFormValid(ChildrenDetailActivity.this)) {
                        progressBar.setVisibility(View.VISIBLE);
                        if (prepareData()) {
                            // The request carries the record prepareData just changed. Its result
                            // message is always shown, and the progress bar stays visible until
                            // that alert is dismissed.
                            Utility.updateEmployeeDetails(ChildrenDetailActivity.this, 6, employeeDetailResponse, new Utility.UpdateEmployeeDetailCompletionHandler() {
                                @Override
                                public void onEmployeeDetailUpdateCompleted(boolean success, int statusCode, String message) {
                                    AlertHandler.showAlertDialog(message, ChildrenDetailActivity.this, new AlertHandler.AlertCallBack() {
                                        @Override
                                        public void AlertOnClickSuccess(Boolean b) {
                                            progressBar.setVisibility(View.GONE);
                                            // Only on success is the record saved back to
                                            // SharedPreferences and the screen closed. On failure
                                            // the user stays on the form, and the in-memory record
                                            // keeps the change.
                                            if (success) {
                                                SharedPreferences.set(ChildrenDetailActivity.this, getString(R.string.sp_app), getString(R.string.sp_employee_details), new Gson().toJson(employeeDetailResponse));
                                                onBackPressed();
                                            }
                                        }
                                    });

                                }
                            });
                        } else {
                            // prepareData has already shown its own alert, so only the progress
                            // bar is reset here.
                            progressBar.setVisibility(View.GONE);
                        }
                    }
                    break;
                case R.id.dob_editText:
                    // The picker opens at myCalendar's date and has its maximum set to the current
                    // time, so a future birth date cannot be chosen.
                    DatePickerDialog datePickerDialog = new DatePickerDialog(ChildrenDetailActivity.this, date, myCalendar
                            .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                            myCalendar.get(Calendar.DAY_OF_MONTH));
                    datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
                    datePickerDialog.show();
                    break;
            }

        }
    };


    /**
     * Static entry point that simply runs the instance check on the given activity.
     */
    public static boolean isChildFormValid(ChildrenDetailActivity childDetailActivity) {
        return childDetailActivity.isValid();
    }


    /**
     * Checks name, birth date, gender and citizenship in that order and reports only the first
     * gap, in a single alert. A spinner still on its prompt string counts as unset. The birth
     * certificate is not required here.
     */
    private boolean isValid() {
        String gender = (String) genderSpinner.getSelectedItem();
        String citizenship = (String) citizenSpinner.getSelectedItem();
        boolean isFormValid = true;
        String alertMessage = "";
        if (JsonAndRegexUtils.textLength(childNameEditText) == 0) {
            alertMessage = getString(R.string.alert_child_name);
            isFormValid = false;
        } else if (JsonAndRegexUtils.textLength(dobEditText) == 0) {
            alertMessage = getString(R.string.alert_child_dob);
            isFormValid = false;
        } else if (gender == null || gender.equalsIgnoreCase(getString(R.string.select_gender))) {
            alertMessage = getString(R.string.alert_child_gender);
            isFormValid = false;
        } else if (citizenship == null || citizenship.equalsIgnoreCase(getString(R.string.select_citizen))) {
            // The alert wording follows Utility.getCountryType, and an unlisted type uses the
            // alertchild_indian_citizen string.
            switch (Utility.getCountryType(this)) {
                case 0:
                    alertMessage = getString(R.string.alert_child_singapore_citizen);
                    break;
                case 4:
                    alertMessage = getString(R.string.alertchild_indian_citizen);
                    break;
                case 1:
                    alertMessage = getString(R.string.alertchild_malasia_citizen);
                    break;
                case 2:
                    alertMessage = getString(R.string.alertchild_hk_citizen);
                    break;
                case 5:
                    alertMessage = getString(R.string.alertchild_aus_citizen);
                    break;
                default:
                    alertMessage = getString(R.string.alertchild_indian_citizen);
            }
            isFormValid = false;
        }
        if (!isFormValid) {
            AlertHandler.showAlertDialog(alertMessage, ChildrenDetailActivity.this);
        }
        return isFormValid;
    }


    /**
     * Copies the form into a Children object and puts it into employeeDetailResponse's children
     * list. If the name or birth certificate fails INPUT_STRING_PATTERN, it shows an alert and
     * returns false. Edit mode changes the existing children field, while add mode builds a new
     * local object. Spinners still on their prompts are stored as empty strings.
     */
    public boolean prepareData() {
        if (isEdit) {
            String selectedMarital = (String) genderSpinner.getSelectedItem();
            // The prompt text is compared ignoring case, the same way isValid compares it.
            if (!selectedMarital.equalsIgnoreCase(getString(R.string.select_gender))) {
                children.setGender(selectedMarital);
            } else {
                children.setGender("");
            }
            String selectedCitizenShip = (String) citizenSpinner.getSelectedItem();
            if (!selectedCitizenShip.equalsIgnoreCase(getString(R.string.select_citizen))) {
                children.setCitizen(selectedCitizenShip);
            } else {
                children.setCitizen("");
            }
            String dob = "";
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd",Locale.UK);
            Date date = null;
            try {
                // The yyyy-MM-dd text in the field is turned into the long stored form, for
                // example 2015-03-07 becomes a value starting 2015-03-07T. If it cannot be parsed,
                // dob stays empty and an empty birth date is stored.
                date = dateFormat.parse(dobEditText.getText().toString());
                dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss",Locale.UK);
                dob = dateFormat.format(date);
            } catch (ParseException e) {
            }
            // Name and birth date are set only after the name passes. A rejected name returns
            // false with gender and citizenship already written into the edited child.
            if (!JsonAndRegexUtils.matchesPattern(childNameEditText, INPUT_STRING_PATTERN)) {
                AlertHandler.showAlertDialog("Please, Enter your Child Name update in English Language", ChildrenDetailActivity.this);
                return false;
            } else {

                children.setName(childNameEditText.getText().toString());
                children.setBirthDate(dob);
            }
            // The pattern ends with *, so it allows zero characters, and an empty birth
            // certificate field passes as far as the regex goes.
            if (!JsonAndRegexUtils.matchesPattern(birthCertEditText, INPUT_STRING_PATTERN)) {
                AlertHandler.showAlertDialog("Please, Enter your Child Birth Certificate update in English Language", ChildrenDetailActivity.this);
                return false;
            } else {
                children.setBirthCert(birthCertEditText.getText().toString());
            }
            // When the record or its childrenDetail is missing, no list is touched but true is
            // still returned, so the update request still goes out.
            if (employeeDetailResponse != null && employeeDetailResponse.childrenDetail != null) {
                List<Children> childesArray = employeeDetailResponse.childrenDetail.childes;

                // Replace the edited child in place, matched by its id
                for (int i = 0; i < childesArray.size(); i++) {
                    // Ids are compared with ==. If no entry has this id, the list is left
                    // unchanged.
                    if (childesArray.get(i).getIdN() == children.getIdN()) {
                        childesArray.remove(i);
                        childesArray.add(i, children);
                    }
                }


                employeeDetailResponse.childrenDetail.setChildes(childesArray);
            }
            return true;
        } else {
            // This local Children shadows the field, so the children field stays null in add mode.
            Children children = new Children();
            String selectedMarital = (String) genderSpinner.getSelectedItem();
            if (!selectedMarital.equalsIgnoreCase(getString(R.string.select_gender))) {
                children.setGender(selectedMarital);
            } else {
                children.setGender("");
            }
            String selectedCitizenShip = (String) citizenSpinner.getSelectedItem();
            if (!selectedCitizenShip.equalsIgnoreCase(getString(R.string.select_citizen))) {
                children.setCitizen(selectedCitizenShip);
            } else {
                children.setCitizen("");
            }
            String dob = "";
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd",Locale.UK);
            Date date = null;
            try {
                date = dateFormat.parse(dobEditText.getText().toString());
                dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss",Locale.UK);
                dob = dateFormat.format(date);
            } catch (ParseException e) {
            }

            // The same check as in the edit branch: a rejected name stops here, before the child
            // is added anywhere.
            if (!JsonAndRegexUtils.matchesPattern(childNameEditText, INPUT_STRING_PATTERN)) {
                AlertHandler.showAlertDialog("Please, Enter your Child Name update in English Language", ChildrenDetailActivity.this);
                return false;
            } else {

                children.setName(childNameEditText.getText().toString());
                children.setBirthDate(dob);
            }
            if (!JsonAndRegexUtils.matchesPattern(birthCertEditText, INPUT_STRING_PATTERN)) {
                AlertHandler.showAlertDialog("Please, Enter your Child Birth Certificate update in English Language", ChildrenDetailActivity.this);
                return false;
            } else {
                children.setBirthCert(birthCertEditText.getText().toString());
            }
            employeeDetailResponse = (EmployeeDetailResponse) JsonAndRegexUtils.fromJson(SharedPreferences.getString(ChildrenDetailActivity.this, getString(R.string.sp_app), getString(R.string.sp_employee_details)), EmployeeDetailResponse.class);
            if (employeeDetailResponse != null && employeeDetailResponse.childrenDetail != null) {
                // The child that Children.highestIdnValue ranks greatest supplies the base id. For
                // example, if it ranks the child with id 5 highest, the new child gets 6, and an
                // empty list starts at 1.
                List<Children> childesArray = employeeDetailResponse.childrenDetail.childes;
                // New child gets the next id after the highest existing one
                if (childesArray.size() != 0)
                    children.setIdN(Collections.max(childesArray, Children.highestIdnValue).getIdN() + 1);
                else
                    children.setIdN(1);
                // The new child is appended at the end of the same list object that the record
                // holds.
                childesArray.add(children);
                employeeDetailResponse.childrenDetail.setChildes(childesArray);
            }
            return true;
        }
    }


}
