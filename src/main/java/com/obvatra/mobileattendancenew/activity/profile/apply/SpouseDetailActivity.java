/*
 * Shows and edits the spouse record (titled as an emergency contact for country type 5) held
 * inside the employee-details JSON cached in shared preferences. onCreate binds the views and
 * calls populateData, which parses that JSON into employeeDetailResponse and fills the fields,
 * turning the stored timestamp birth date into yyyy-MM-dd text. Tapping the birth-date field opens
 * a date picker whose listener writes back into that field, while a text watcher and a clear
 * button keep the clear control in step with the field's contents. On update the name is required,
 * prepareData checks the text and copies it into employeeDetailResponse,
 * Utility.updateEmployeeDetails sends it, and on success the changed object is written back to the
 * cache before the screen closes.
 */
package com.obvatra.mobileattendancenew.activity.profile.apply;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.obvatra.customviews.utils.SharedPreferences;
import com.obvatra.mobileattendancenew.R;
import com.obvatra.mobileattendancenew.common.AlertHandler;
import com.obvatra.mobileattendancenew.common.Utility;
import com.obvatra.mobileattendancenew.models.personalparticulars.EmployeeDetailResponse;
import com.obvatra.mobileattendancenew.models.personalparticulars.SpouseDetail.SpouseDetail;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import unnamed.JsonAndRegexUtils;

public class SpouseDetailActivity extends AppCompatActivity {

    /**
     * Filled from the cached JSON in populateData and changed in place by prepareData; the same
     * instance is sent by the update call and, on success, serialised back into preferences, so
     * populateData must have set it before the update button reaches prepareData.
     */
    EmployeeDetailResponse employeeDetailResponse;

    /**
     * Despite the names, addressOne holds the spouse name, addressTwo the birth date as
     * yyyy-MM-dd, addressThree the occupation and postalCode the IC value; populateData and
     * prepareData map these fields to the SpouseDetail getters and setters in that pairing.
     */
    EditText addressOne;
    EditText addressTwo;
    EditText addressThree;
    EditText postalCode;
    EditText phoneNumberEditText;

    Button updateButton;

    /**
     * Set to the current date in onCreate and overwritten by the date listener, so the picker
     * reopens on the last picked date rather than on the birth date loaded from the cache.
     */
    Calendar myCalendar;

    ProgressBar progressBar;

    ImageButton clearButton;

    TextView nricTextView;
    /**
     * Read once in onCreate from the is_upgraded_mobile_user preference and used only there to
     * choose the status bar and background colours.
     */
    boolean upgradedDashboard = false;

    public void customizeToolBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);

        // Country type 5 gets the emergency-contact title; every other value gets the
        // spouse-details header.
        if(SharedPreferences.getInteger(this, getString(R.string.sp_app), getString(R.string.sp_country_type))==5){
            toolbar.setTitle(getString(R.string.emergency_contact));
        }
        else {
            toolbar.setTitle(getString(R.string.header_spouse_details));
        }
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_toolbar_backarrow));
        setSupportActionBar(toolbar);
        // getSupportActionBar is set by the call just before it; enabling home-as-up makes the
        // navigation arrow arrive in onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spouse_detail);
        customizeToolBar();

        upgradedDashboard = SharedPreferences.getBoolean(this, getString(R.string.sp_app), "is_upgraded_mobile_user", false);
        getWindow().setStatusBarColor(getResources().getColor(upgradedDashboard ? R.color.light_navy_blue : R.color.dark_slate_blue));
        findViewById(R.id.appBarLayout).setBackgroundColor(getResources().getColor(upgradedDashboard ? R.color.light_navy_blue :
                R.color.colorPrimaryDark));
        findViewById(R.id.spouse_main_lay).setBackgroundColor(getResources().getColor(upgradedDashboard ? R.color.light_navy_blue :
                R.color.colorPrimaryDark));

        myCalendar = Calendar.getInstance();

        addressOne = findViewById(R.id.address1_editText);
        addressTwo = findViewById(R.id.address2_editText);
        addressThree = findViewById(R.id.address3_editText);
        postalCode = findViewById(R.id.postal_code_editText);

        updateButton = findViewById(R.id.spouse_update_button);
        phoneNumberEditText = findViewById(R.id.phone_editText);

        // The update button and the birth-date field share spouseClickListener, which tells them
        // apart by view id.
        updateButton.setOnClickListener(spouseClickListener);

        clearButton = findViewById(R.id.clear_text_button);
        clearButton.setOnClickListener(cleartextClickListener);

        progressBar = findViewById(R.id.particular_detail_progress_bar);

        nricTextView = findViewById(R.id.foreign_textView);

        // populateData runs only after every view is found because it writes into them and may
        // hide clearButton; the text watcher is attached afterwards so that loading the stored
        // date does not fire afterTextChanged and show the clear button again.
        populateData();

        addressTwo.setOnClickListener(spouseClickListener);
        addressTwo.addTextChangedListener(textWatcher);

        // Country type 2 relabels the IC field with the HK ID strings, type 5 hides it, and any
        // other type gets the spouse IC label; this branch only changes text there, so the field
        // stays hidden for types 0 and 4, which populateData already hid.
        if(Utility.getCountryType(this)==2){

            nricTextView.setText(getString(R.string.hk_id));
            postalCode.setHint(getString(R.string.hk_id));

        } else if (Utility.getCountryType(this) == 5) {
            nricTextView.setVisibility(View.GONE);
            postalCode.setVisibility(View.GONE);
        }
        else {
            nricTextView.setText(getString(R.string.spouse_ic));
            postalCode.setHint(getString(R.string.spouse_ic));
        }


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        // The toolbar's up arrow behaves exactly like the system back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    public void populateData() {
        // When this yields null every field stays empty, but the country-type visibility check at
        // the end still runs.
        employeeDetailResponse = (EmployeeDetailResponse) JsonAndRegexUtils.fromJson(SharedPreferences.getString(this, getString(R.string.sp_app), getString(R.string.sp_employee_details)), EmployeeDetailResponse.class);
        String dateStr="";
        if(employeeDetailResponse!=null){

            // A birth date equal to personal_default_date (compared ignoring case) is shown as
            // empty; otherwise a stored value such as 1985-03-07T00:00:00 is parsed and shown as
            // 1985-03-07, and a parse failure also leaves it empty.
            if(!employeeDetailResponse.spouseDetail.getBirthDate().equalsIgnoreCase(getString(R.string.personal_default_date)))
            {
                DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'hh:mm:ss", Locale.UK);
                try {
                    Date date = dateFormat.parse(employeeDetailResponse.spouseDetail.getBirthDate());
                    DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.UK);
                    dateStr = sdf.format(date);
                } catch (ParseException e) {
                    dateStr="";
                }
            }

            addressOne.setText(employeeDetailResponse.spouseDetail.getName());

            // An empty date hides the clear button; with a date it keeps whatever visibility the
            // layout gives it.
            if(dateStr.length()==0){
                clearButton.setVisibility(View.GONE);
            }
            addressTwo.setText(dateStr);
            addressThree.setText(employeeDetailResponse.spouseDetail.getOccupation());
            postalCode.setText(employeeDetailResponse.spouseDetail.getIc());
            phoneNumberEditText.setText(employeeDetailResponse.spouseDetail.getPhone());




        }
        // Types 0 and 4 hide the IC label and field whether or not the cached details were found.
        if(Utility.getCountryType(this)==0 || Utility.getCountryType(this)== 4){
            nricTextView.setVisibility(View.GONE);
            postalCode.setVisibility(View.GONE);
        }
    }

    /**
     * Any change to the birth-date text, whether typed or set by the picker, shows the clear
     * button.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            clearButton.setVisibility(View.VISIBLE);
        }
    };






    /**
     * Order matters here: setText("") fires the watcher, which makes the button visible, and the
     * next line hides it; swapping the two lines would leave the button showing.
     */
    View.OnClickListener cleartextClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            addressTwo.setText("");
            clearButton.setVisibility(View.GONE);
        }
    };
    View.OnClickListener spouseClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            int id = v.getId();
            // Only the name is required by length check; occupation, IC, phone and birth date may
            // all be empty.
            if (id == R.id.spouse_update_button) {


                    if(JsonAndRegexUtils.textLength(addressOne)==0){
                        AlertHandler.showAlertDialog(getString(R.string.alert_spouse_name_message), SpouseDetailActivity.this);
                    }
                    else {
                        // The progress bar goes up before validation and is hidden again either on
                        // a validation failure or, after a server reply, only once the user
                        // dismisses the message dialog.
                        progressBar.setVisibility(View.VISIBLE);
                        if(prepareData()){
                            // Sends the already changed employeeDetailResponse with the fixed
                            // argument 4; the handler receives a success flag, a response code and
                            // a message.
                            Utility.updateEmployeeDetails(SpouseDetailActivity.this, 4, employeeDetailResponse, new Utility.UpdateEmployeeDetailCompletionHandler() {
                                @Override
                                public void onEmployeeDetailUpdateCompleted(final boolean success, int responseCode, String message) {
                                    // The reply message is always shown; the cache write and
                                    // closing happen only after it is dismissed and only on
                                    // success, so a failed update leaves the screen open while the
                                    // in-memory object already holds the edited values.
                                    AlertHandler.showAlertDialog(message, SpouseDetailActivity.this, new AlertHandler.AlertCallBack() {
                                        @Override
                                        public void AlertOnClickSuccess(Boolean isRefreshRequired) {
                                            progressBar.setVisibility(View.GONE);
                                            if(success){
                                                // Overwriting the cached JSON means the next
                                                // populateData call reading this key sees the new
                                                // values.
                                                SharedPreferences.set(SpouseDetailActivity.this, getString(R.string.sp_app), getString(R.string.sp_employee_details),new Gson().toJson(employeeDetailResponse));
                                                onBackPressed();
                                            }
                                        }
                                    });

                                }
                            });
                        }
                        else {
                            progressBar.setVisibility(View.GONE);
                        }
                    }

            } else if (id == R.id.address2_editText) {
                    // The picker opens on myCalendar's date; Calendar.MONTH and the dialog both
                    // use zero-based months, so no adjustment is needed.
                    DatePickerDialog datePickerDialog = new DatePickerDialog(SpouseDetailActivity.this, date, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                            myCalendar.get(Calendar.DAY_OF_MONTH));
                    // Limits the picker to today, so a future birth date cannot be chosen through
                    // it.
                    datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
                    datePickerDialog.show();


            }
        }
    };

    DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            // Storing the pick in myCalendar also makes the next opening of the picker start from
            // it; for example year 1990, monthOfYear 0 and dayOfMonth 15 are written to the field
            // as 1990-01-15.
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            String myFormat = "yyyy-MM-dd";
            SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.UK);
            addressTwo.setText(sdf.format(myCalendar.getTime()));
        }
    };
    //Validation function
    public boolean prepareData() {

        // Counts how many of name, occupation, IC and phone fail JsonAndRegexUtils.matchesPattern
        // against the same allowed-character pattern, shows one alert and returns false if any
        // fail; otherwise it converts the birth date and copies every field into
        // employeeDetailResponse.spouseDetail and returns true. The birth-date text is not checked
        // against the pattern.
        int count = 0;
        // The same pattern literal is repeated for all four fields, so changing the allowed
        // characters means editing each copy.
        if (!JsonAndRegexUtils.matchesPattern(addressOne, "[A-Za-z0-9!@#$%&*()/={}_ ^:;?<>\\[\\]+|\".,~'\u00a1\u20b9\u20a9\u00a2\u00a3\u00a4\u00a5\u20ac\u00a6`\u00a7\u00a8\u00a9\u00aa\u00ab\u00ac\u00ae\u00af\u00b0\u00b1\u00b2\u00b3\u00b5\u00b6\u00bb\u00bf\u03bb\u03be-\u03c0\u00d7\u00f7\u221a\u00b6\u00c0\u00c8\u00cc\u00d2\u00d9\u00e0\u00e8\u00ec\u00f2\u00f9\u00c1\u00c9\u00cd\u00d3\u00da\u00dd\u00e1\u00e3\u00e5\u0105\u00f1\u0144\u0146\u0148\u0161\u00e7\u0107\u010d\u00df\u00a7\u010f\u0111\u0123\u011f\u015f\u015b\u0101\u00e9\u00ed\u00f3\u00fa\u00fd\u00c2\u00ca\u00ce\u00d4\u00db\u00e2\u00ea\u0113\u00ee\u012f\u012b\u00f4\u00fb\u00c3\u00d1\u00d5\u00e3\u00f1\u00f5\u0259\u0155\u0159\u00fe\u0165\u021b\u0163\u00fd\u0173\u0171\u016f\u016b\u00c4\u00cb\u00cf\u00d6\u00dc\u0178\u00e4\u00eb\u00ef\u00f6\u00f5\u014d\u0151\u00fc\u00ff\u00c7\u00e7\u0152\u0153\u00df\u00ba\u00aa\u00d8\u00f8\u00c5\u00e5\u00c6\u00e6\u00de\u00fe\u00d0\u00f0\u0160\u0161\u017d\u017e\u2248\u2260\u2261\u00f7\u0d27\u03c9\u1e81\u1e83\u1e85\u1e87\u1e89\u00b0\u2022\u25cb\u25cf\u25a1\u25a0\u2664\u2661\u25c7\u2667\u2606\u25aa\u00a4\u2116\u2030\u066a\u00b0\u2022\u25cb\u25cf\u25a1\u25a0\u2660\u2665\u25c6\u2663\\-\\\\]*"))
        {
            count+=1;
        }
        if (!JsonAndRegexUtils.matchesPattern(addressThree, "[A-Za-z0-9!@#$%&*()/={}_ ^:;?<>\\[\\]+|\".,~'\u00a1\u20b9\u20a9\u00a2\u00a3\u00a4\u00a5\u20ac\u00a6`\u00a7\u00a8\u00a9\u00aa\u00ab\u00ac\u00ae\u00af\u00b0\u00b1\u00b2\u00b3\u00b5\u00b6\u00bb\u00bf\u03bb\u03be-\u03c0\u00d7\u00f7\u221a\u00b6\u00c0\u00c8\u00cc\u00d2\u00d9\u00e0\u00e8\u00ec\u00f2\u00f9\u00c1\u00c9\u00cd\u00d3\u00da\u00dd\u00e1\u00e3\u00e5\u0105\u00f1\u0144\u0146\u0148\u0161\u00e7\u0107\u010d\u00df\u00a7\u010f\u0111\u0123\u011f\u015f\u015b\u0101\u00e9\u00ed\u00f3\u00fa\u00fd\u00c2\u00ca\u00ce\u00d4\u00db\u00e2\u00ea\u0113\u00ee\u012f\u012b\u00f4\u00fb\u00c3\u00d1\u00d5\u00e3\u00f1\u00f5\u0259\u0155\u0159\u00fe\u0165\u021b\u0163\u00fd\u0173\u0171\u016f\u016b\u00c4\u00cb\u00cf\u00d6\u00dc\u0178\u00e4\u00eb\u00ef\u00f6\u00f5\u014d\u0151\u00fc\u00ff\u00c7\u00e7\u0152\u0153\u00df\u00ba\u00aa\u00d8\u00f8\u00c5\u00e5\u00c6\u00e6\u00de\u00fe\u00d0\u00f0\u0160\u0161\u017d\u017e\u2248\u2260\u2261\u00f7\u0d27\u03c9\u1e81\u1e83\u1e85\u1e87\u1e89\u00b0\u2022\u25cb\u25cf\u25a1\u25a0\u2664\u2661\u25c7\u2667\u2606\u25aa\u00a4\u2116\u2030\u066a\u00b0\u2022\u25cb\u25cf\u25a1\u25a0\u2660\u2665\u25c6\u2663\\-\\\\]*"))
        {
            count+=1;
        }
        if (!JsonAndRegexUtils.matchesPattern(postalCode, "[A-Za-z0-9!@#$%&*()/={}_ ^:;?<>\\[\\]+|\".,~'\u00a1\u20b9\u20a9\u00a2\u00a3\u00a4\u00a5\u20ac\u00a6`\u00a7\u00a8\u00a9\u00aa\u00ab\u00ac\u00ae\u00af\u00b0\u00b1\u00b2\u00b3\u00b5\u00b6\u00bb\u00bf\u03bb\u03be-\u03c0\u00d7\u00f7\u221a\u00b6\u00c0\u00c8\u00cc\u00d2\u00d9\u00e0\u00e8\u00ec\u00f2\u00f9\u00c1\u00c9\u00cd\u00d3\u00da\u00dd\u00e1\u00e3\u00e5\u0105\u00f1\u0144\u0146\u0148\u0161\u00e7\u0107\u010d\u00df\u00a7\u010f\u0111\u0123\u011f\u015f\u015b\u0101\u00e9\u00ed\u00f3\u00fa\u00fd\u00c2\u00ca\u00ce\u00d4\u00db\u00e2\u00ea\u0113\u00ee\u012f\u012b\u00f4\u00fb\u00c3\u00d1\u00d5\u00e3\u00f1\u00f5\u0259\u0155\u0159\u00fe\u0165\u021b\u0163\u00fd\u0173\u0171\u016f\u016b\u00c4\u00cb\u00cf\u00d6\u00dc\u0178\u00e4\u00eb\u00ef\u00f6\u00f5\u014d\u0151\u00fc\u00ff\u00c7\u00e7\u0152\u0153\u00df\u00ba\u00aa\u00d8\u00f8\u00c5\u00e5\u00c6\u00e6\u00de\u00fe\u00d0\u00f0\u0160\u0161\u017d\u017e\u2248\u2260\u2261\u00f7\u0d27\u03c9\u1e81\u1e83\u1e85\u1e87\u1e89\u00b0\u2022\u25cb\u25cf\u25a1\u25a0\u2664\u2661\u25c7\u2667\u2606\u25aa\u00a4\u2116\u2030\u066a\u00b0\u2022\u25cb\u25cf\u25a1\u25a0\u2660\u2665\u25c6\u2663\\-\\\\]*"))
        {
            count+=1;
        }
        if (!JsonAndRegexUtils.matchesPattern(phoneNumberEditText, "[A-Za-z0-9!@#$%&*()/={}_ ^:;?<>\\[\\]+|\".,~'\u00a1\u20b9\u20a9\u00a2\u00a3\u00a4\u00a5\u20ac\u00a6`\u00a7\u00a8\u00a9\u00aa\u00ab\u00ac\u00ae\u00af\u00b0\u00b1\u00b2\u00b3\u00b5\u00b6\u00bb\u00bf\u03bb\u03be-\u03c0\u00d7\u00f7\u221a\u00b6\u00c0\u00c8\u00cc\u00d2\u00d9\u00e0\u00e8\u00ec\u00f2\u00f9\u00c1\u00c9\u00cd\u00d3\u00da\u00dd\u00e1\u00e3\u00e5\u0105\u00f1\u0144\u0146\u0148\u0161\u00e7\u0107\u010d\u00df\u00a7\u010f\u0111\u0123\u011f\u015f\u015b\u0101\u00e9\u00ed\u00f3\u00fa\u00fd\u00c2\u00ca\u00ce\u00d4\u00db\u00e2\u00ea\u0113\u00ee\u012f\u012b\u00f4\u00fb\u00c3\u00d1\u00d5\u00e3\u00f1\u00f5\u0259\u0155\u0159\u00fe\u0165\u021b\u0163\u00fd\u0173\u0171\u016f\u016b\u00c4\u00cb\u00cf\u00d6\u00dc\u0178\u00e4\u00eb\u00ef\u00f6\u00f5\u014d\u0151\u00fc\u00ff\u00c7\u00e7\u0152\u0153\u00df\u00ba\u00aa\u00d8\u00f8\u00c5\u00e5\u00c6\u00e6\u00de\u00fe\u00d0\u00f0\u0160\u0161\u017d\u017e\u2248\u2260\u2261\u00f7\u0d27\u03c9\u1e81\u1e83\u1e85\u1e87\u1e89\u00b0\u2022\u25cb\u25cf\u25a1\u25a0\u2664\u2661\u25c7\u2667\u2606\u25aa\u00a4\u2116\u2030\u066a\u00b0\u2022\u25cb\u25cf\u25a1\u25a0\u2660\u2665\u25c6\u2663\\-\\\\]*"))
        {
            count+=1;
        }


        // One alert is shown however many fields failed, and nothing is copied into the model in
        // that case.
        if(count > 0) {
            AlertHandler.showAlertDialog("Please, Enter your update in English Language", SpouseDetailActivity.this);

            return false;
        }

        // Reverses the conversion done in populateData: text such as 1990-01-15 is parsed and
        // reformatted into the stored timestamp pattern, while empty or unparseable text throws
        // ParseException and an empty birth date is saved.
        String dateString = "";
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.UK);
        Date date;
        try {
            date = dateFormat.parse(addressTwo.getText().toString());
            DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.UK);
            dateString = sdf.format(date);
        } catch (ParseException e) {
            dateString="";
        }

        // When spouseDetail is null nothing is copied, yet true is still returned, so the caller
        // goes on to send the object unchanged.
        if (employeeDetailResponse == null) {
            return false;
        }
        SpouseDetail spouseDetail = employeeDetailResponse.spouseDetail;

        if(spouseDetail != null) {

            employeeDetailResponse.spouseDetail.setPhone(phoneNumberEditText.getText().toString());
            employeeDetailResponse.spouseDetail.setName(addressOne.getText().toString());
            employeeDetailResponse.spouseDetail.setBirthDate(dateString);
            employeeDetailResponse.spouseDetail.setOccupation(addressThree.getText().toString());
            employeeDetailResponse.spouseDetail.setIc(postalCode.getText().toString());
            employeeDetailResponse.spouseDetail.setPhone(phoneNumberEditText.getText().toString());
        }
        return true;
    }
}
