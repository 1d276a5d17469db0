/*
 * The leave screen: the employee's leave applications (and the company's leave groups), loaded
 * through Fetch.LeaveStatus into the Realm cache each time the screen shows; tapping one opens its LeaveStatusDetails. Opened by a
 * spoken leave request (IntentMovementVoice "leaveapply"), it shows the leave voice sheet where the
 * request left something out, which asks only for that, and shows the completed leave above the list.
 */
package com.obvatra.mobileattendancenew.activity.leave;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.obvatra.mobileattendancenew.R;
import com.obvatra.mobileattendancenew.activity.leave.status.LeaveStatusDetails;
import com.obvatra.mobileattendancenew.common.Fetch;
import com.obvatra.mobileattendancenew.common.Utility;
import com.obvatra.mobileattendancenew.models.leave.leaveHistory.LeaveStatusObjectRealm;
import com.obvatra.mobileattendancenew.voice.LeaveBottomSheetCommandsFrag;

import java.util.ArrayList;
import java.util.List;

import io.realm.Realm;

/**
 * The activity's own intent extras are the state shared between the sheet callbacks, which write
 * them, and isComplete and showSpokenLeave, which read them.
 */
public class LeaveMainActivity extends AppCompatActivity implements LeaveBottomSheetCommandsFrag.LeaveCommandListener {

    /**
     * Parallel to the adapter's rows: showLeaves clears and appends both together, so a row's list
     * position is its index here.
     */
    private final List<String> leaveIds = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_main);
        setTitle(R.string.text_leave_main_title);
        ListView list = findViewById(R.id.listViewLeaveStatus);
        // Starts empty; rows arrive only in showLeaves, after a fetch started in onResume.
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        list.setAdapter(adapter);
        // Depends on leaveIds and the adapter staying aligned; a row added to one without the
        // other would open the wrong leave.
        list.setOnItemClickListener((parent, view, position, id) ->
                startActivity(new Intent(this, LeaveStatusDetails.class).putExtra("leaveId", leaveIds.get(position))));
        // The constant comes first, so a missing extra simply means no voice flow.
        if ("leaveapply".equals(getIntent().getStringExtra("IntentMovementVoice"))) {
            if (isComplete(getIntent())) {
                showSpokenLeave();
            } else if (savedInstanceState == null) {
                showVoiceSheet();
            }
        }
    }

    /** A spoken request is complete with its leave type, date, reason and, for an hourly leave, its time. */
    private static boolean isComplete(Intent extras) {
        // reasonName only has to be present, while the date and reason must be non-empty. Example:
        // payTypeCode "l", date and reason given, takingTime missing: equalsIgnoreCase matches and
        // the time is empty, so the request is incomplete. A reason of spaces passes here.
        return extras.getStringExtra("reasonName") != null && !stringExtra(extras, "startDateString").isEmpty()
                && !stringExtra(extras, "takingReason").isEmpty()
                && !("L".equalsIgnoreCase(extras.getStringExtra("payTypeCode")) && stringExtra(extras, "takingTime").isEmpty());
    }

    /** The spoken leave: its type, dates (and times, for an hourly leave), reason and claim amount. */
    private void showSpokenLeave() {
        Intent extras = getIntent();
        // stringExtra makes a missing type or date appear as empty text rather than failing in the
        // StringBuilder constructor or reading "null".
        StringBuilder text = new StringBuilder(stringExtra(extras, "reasonName")).append("\n").append(stringExtra(extras, "startDateString"));
        // Example: start "A" and end "B" give the line "A - B"; with no end date, only the start
        // is shown.
        if (!stringExtra(extras, "endDateString").isEmpty()) text.append(" - ").append(extras.getStringExtra("endDateString"));
        if ("L".equalsIgnoreCase(extras.getStringExtra("payTypeCode"))) {
            // Missing times show as empty on either side of " - ".
            text.append("\n").append(stringExtra(extras, "starttime")).append(" - ").append(stringExtra(extras, "endtime"));
        }
        // Trimmed here, unlike in isComplete, so a reason of only spaces is left out of the text.
        if (!stringExtra(extras, "takingReason").trim().isEmpty()) text.append("\n").append(extras.getStringExtra("takingReason"));
        if (!stringExtra(extras, "claimAmountString").isEmpty()) text.append("\n").append(extras.getStringExtra("claimAmountString"));
        TextView view = findViewById(R.id.textViewVoiceLeave);
        view.setText(text);
        // Made visible only here, whether reached from onCreate or from passing_Bundle.
        view.setVisibility(View.VISIBLE);
    }

    /** The voice sheet in its "CheckUnfieldData" mode, given the leave type and the values already spoken. */
    private void showVoiceSheet() {
        Intent extras = getIntent();
        // Stays null when no leave type was spoken, and the bundle then carries a null "object".
        InputPassPojo inputPojo = null;
        if (extras.getStringExtra("reasonName") != null) {
            inputPojo = new InputPassPojo();
            inputPojo.setReasonCode(extras.getStringExtra("reasonCode"));
            inputPojo.setReasonName(extras.getStringExtra("reasonName"));
            inputPojo.setLeaveGroupCode(extras.getStringExtra("leaveGroupCode"));
            inputPojo.setPayTypeCode(extras.getStringExtra("payTypeCode"));
            inputPojo.setBlnRemarksMandatory(extras.getBooleanExtra("blnRemarksMandatory", false));
        }
        Bundle args = new Bundle();
        args.putString("action", "CheckUnfieldData");
        args.putParcelable("object", inputPojo);
        // The sheet's keys differ from the extras: startDateString goes in as "takingDate" and
        // claimAmountString as "takingclaim".
        args.putString("takingDate", stringExtra(extras, "startDateString"));
        args.putString("takingclaim", stringExtra(extras, "claimAmountString"));
        args.putString("takingTime", stringExtra(extras, "takingTime"));
        args.putString("takingReason", stringExtra(extras, "takingReason"));
        LeaveBottomSheetCommandsFrag sheet = LeaveBottomSheetCommandsFrag.newInstance();
        sheet.setArguments(args);
        // The listener is set on this instance only, before show.
        sheet.setLeaveCommandListener(this);
        sheet.show(getSupportFragmentManager(), LeaveBottomSheetCommandsFrag.TAG);
    }

    private static String stringExtra(Intent extras, String key) {
        // Turns a missing extra into "", so callers can test isEmpty and append without null
        // checks.
        String value = extras.getStringExtra(key);
        return value == null ? "" : value;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The success flag is ignored, so the list is rebuilt from the Realm cache either way, but
        // not once the activity is finishing.
        Fetch.LeaveStatus leaveStatus = new Fetch.LeaveStatus(success -> {
            if (!isFinishing()) showLeaves();
        });
        leaveStatus.fetchLeaveStatusHistory(this);
        // Both fetches share one callback object.
        leaveStatus.fetchLeaveGroups(this);
    }

    private void showLeaves() {
        leaveIds.clear();
        adapter.clear();
        // The instance must be closed, so each result is read into strings inside the loop, before
        // close.
        Realm realm = Realm.getDefaultInstance();
        for (LeaveStatusObjectRealm leave : realm.where(LeaveStatusObjectRealm.class).findAll()) {
            leaveIds.add(leave.realmGet$leaveId());
            // Each row has three lines: the capitalized leave type, start and end dates formatted
            // by Utility, and the status text.
            adapter.add(Utility.capitalizeFirstLetter(leave.realmGet$reasonName()) + "\n"
                    + Utility.newInstance().getUsFormatedDate(leave.realmGet$startLeaveDate()) + " - "
                    + Utility.newInstance().getUsFormatedDate(leave.realmGet$endLeaveDate()) + "\n"
                    + leave.realmGet$leaveStatusString());
        }
        realm.close();
    }

    // The sheet's answers complete the leave extras; the completed leave is shown once the sheet hands it back.
    @Override
    public void sendtitle(String title) {
    }

    @Override
    public void reason(String text) {
        // Same extra that checking_reason writes, so whichever runs last wins.
        getIntent().putExtra("takingReason", text);
    }

    @Override
    public void claim_Amout(String title) {
        // Writes the key showSpokenLeave reads; checking_claimAmount writes "takingclaim" instead.
        getIntent().putExtra("claimAmountString", title);
    }

    @Override
    public void startdate(String Date) {
        getIntent().putExtra("startDateString", Date);
    }

    @Override
    public void endate(String Date) {
        // An empty value later hides the end date in showSpokenLeave.
        getIntent().putExtra("endDateString", Date);
    }

    @Override
    public void endtime(String time) {
        getIntent().putExtra("endtime", time);
    }

    @Override
    public void checkingDate(String value) {
    }

    @Override
    public void checkingTitle(InputPassPojo value) {
    }

    @Override
    public void checking_claimAmount(String value) {
        getIntent().putExtra("takingclaim", value);
    }

    @Override
    public void checking_reason(String value) {
        getIntent().putExtra("takingReason", value);
    }

    @Override
    public void checking_HourlyTime(String value) {
        // The key isComplete checks for an hourly leave.
        getIntent().putExtra("takingTime", value);
    }

    @Override
    public void starttime(String time) {
        getIntent().putExtra("starttime", time);
    }

    @Override
    public void passing_Bundle(InputPassPojo inputPojo) {
        // Copies the pojo under the same keys showVoiceSheet reads, so a later call of either sees
        // the chosen type.
        getIntent().putExtra("reasonCode", inputPojo.getReasonCode()).putExtra("reasonName", inputPojo.getReasonName())
                .putExtra("leaveGroupCode", inputPojo.getLeaveGroupCode()).putExtra("payTypeCode", inputPojo.getPayTypeCode())
                .putExtra("blnRemarksMandatory", inputPojo.getBlnRemarksMandatory());
        // Shown straight away, without the isComplete check.
        showSpokenLeave();
    }
}
