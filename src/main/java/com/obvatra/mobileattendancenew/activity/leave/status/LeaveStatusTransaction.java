/*
 * Looks up one leave record by the leaveId held in LeaveStatusDetails and fills that activity's
 * detail screen from it, all inside a single Realm transaction. It also copies the record's dates,
 * reason code and leaveIdn into the activity's own fields, for later use by the activity. Sections
 * whose data is absent are hidden. Calendar, remarks and cancel click listeners are wired only
 * when the user profile or the leave status allows them. If no record matches, the activity is
 * closed. The body calls findViewById and setText on the activity, so the transaction must run on
 * the UI thread.
 */
package com.obvatra.mobileattendancenew.activity.leave.status;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.obvatra.customviews.utils.SharedPreferences;
import com.obvatra.mobileattendancenew.R;
import com.obvatra.mobileattendancenew.common.Utility;
import com.obvatra.mobileattendancenew.models.leave.leaveHistory.LeaveStatusObjectRealm;
import com.obvatra.mobileattendancenew.models.realm.leave.ReasonObject;
import com.obvatra.mobileattendancenew.models.realm.leave.UserProfileObject;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmResults;

import java.text.SimpleDateFormat;

class LeaveStatusTransaction implements Realm.Transaction {

    /**
     * The activity that owns the screen: it supplies the leaveId, serves as the Context, hosts
     * every view touched here and receives the copied values.
     */
    final LeaveStatusDetails leaveStatusDetails;

    public LeaveStatusTransaction(LeaveStatusDetails leaveStatusDetails) {
        this.leaveStatusDetails = leaveStatusDetails;
    }

    @Override
    public void execute(Realm realm) {
        // Only the first match is used if several records share the leaveId.
        RealmResults<LeaveStatusObjectRealm> leaveResults = realm.where(LeaveStatusObjectRealm.class).equalTo("leaveId", this.leaveStatusDetails.leaveId).findAll();
        if (leaveResults.size() > 0) {
            LeaveStatusObjectRealm realmObject = leaveResults.get(0);
            // Keeps the text before the first "T", which is the date part of a stored date-time,
            // before converting it for display; the end date below is handled the same way.
            this.leaveStatusDetails.cancelLeaveDate = Utility.dateConvertedLeave(realmObject.realmGet$startLeaveDate().split("T")[0]);
            this.leaveStatusDetails.cancelLeaveToDate = Utility.dateConvertedLeave(realmObject.realmGet$endLeaveDate().split("T")[0]);
            this.leaveStatusDetails.reasonCodeC = realmObject.realmGet$reasonCode();
            this.leaveStatusDetails.idnLeave = realmObject.realmGet$leaveIdn();
            // These locals are read now so that LeaveCancelClickListener can be given plain values
            // along with the record.
            String leaveStatusString = realmObject.realmGet$leaveStatus();
            String.valueOf(realmObject.realmGet$takenUnit());
            String leaveIdn = String.valueOf(realmObject.realmGet$leaveIdn());
            String startLeaveTime = realmObject.realmGet$startLeaveTime();
            String endLeaveTime = realmObject.realmGet$endLeaveTime();
            LeaveStatusDetails.renderAttachments(this.leaveStatusDetails, realmObject);
            ((TextView) this.leaveStatusDetails.findViewById(R.id.textViewReasonName)).setText(Utility.capitalizeFirstLetter(realmObject.realmGet$reasonName()));
            // The attachment requirement is looked up only for country type 0, matching the reason
            // code case-insensitively. A missing reason or a null flag leaves the activity's
            // setting as it was.
            if (Utility.getCountryType(this.leaveStatusDetails) == 0) {
                RealmResults<ReasonObject> reasonResults = realm.where(ReasonObject.class).equalTo("reasonCode", realmObject.realmGet$reasonCode(), Case.INSENSITIVE).findAll();
                if (reasonResults.size() > 0 && reasonResults.get(0).realmGet$isAttachmentMandatory() != null) {
                    LeaveStatusDetails.setAttachmentMandatory(this.leaveStatusDetails, reasonResults.get(0).realmGet$isAttachmentMandatory().equalsIgnoreCase("YES"));
                }
            }
            Context context = this.leaveStatusDetails;
            // Reads the current language from the app's shared preferences. Exactly "en" (any
            // case) shows the plain status string; every other language shows the foreign-language
            // formatted status.
            String string = SharedPreferences.getString(context, context.getString(R.string.sp_app), this.leaveStatusDetails.getString(R.string.sp_current_language));
            if (string.equalsIgnoreCase("en")) {
                ((TextView) this.leaveStatusDetails.findViewById(R.id.textViewLeaveStatus)).setText(Utility.capitalizeFirstLetter(realmObject.realmGet$leaveStatusString()));
            } else {
                ((TextView) this.leaveStatusDetails.findViewById(R.id.textViewLeaveStatus)).setText(Utility.capitalizeFirstLetter(realmObject.realmGet$foreignLangFormattedStatusC()));
            }
            // Compares the raw stored values, time part included. Equal values show one date;
            // otherwise "start - end" is shown, each part converted from its date part only.
            if (realmObject.realmGet$startLeaveDate().equals(realmObject.realmGet$endLeaveDate())) {
                ((TextView) this.leaveStatusDetails.findViewById(R.id.textViewLeaveDate)).setText(Utility.dateConvertedLeave(realmObject.realmGet$startLeaveDate().split("T")[0]));
            } else {
                ((TextView) this.leaveStatusDetails.findViewById(R.id.textViewLeaveDate)).setText(Utility.dateConvertedLeave(realmObject.realmGet$startLeaveDate().split("T")[0]) + " - " + Utility.dateConvertedLeave(realmObject.realmGet$endLeaveDate().split("T")[0]));
            }
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy");
            // The converted start date is what the calendar listeners receive, so tapping opens on
            // the leave's first day.
            final String formatedDate = Utility.dateConvertedLeave(realmObject.realmGet$startLeaveDate().split("T")[0]);
            RealmResults<UserProfileObject> results = realm.where(UserProfileObject.class).findAll();
            // Only the first UserProfileObject is consulted; with no profile stored, neither
            // calendar listener is attached.
            if (results.size() > 0) {
                Boolean hasCalendar = false;
                // An approver flag of exactly "YES" (case-sensitive) is enough; otherwise the
                // calendar flag is matched ignoring case.
                if (results.get(0).realmGet$leaveIsApprover() != null && results.get(0).realmGet$leaveIsApprover().equals("YES")) {
                    hasCalendar = true;
                } else if (results.get(0).realmGet$isCalendarEnabled() != null && results.get(0).realmGet$isCalendarEnabled().equalsIgnoreCase("YES")) {
                    hasCalendar = true;
                }
                if (hasCalendar.booleanValue()) {
                    // The calendar icon and the date text get the same date, so both act as entry
                    // points.
                    this.leaveStatusDetails.findViewById(R.id.imageViewCalendar).setOnClickListener(new OpenCalendarListener(this.leaveStatusDetails, formatedDate));
                    this.leaveStatusDetails.findViewById(R.id.textViewLeaveDate).setOnClickListener(new OpenCalendarCopyListener(this.leaveStatusDetails, formatedDate));
                }
            }
            // A taken unit of zero or less hides both the days and hours rows.
            if (realmObject.realmGet$takenUnit() > 0.0d) {
                // For type "Days" the unit is shown with two decimals (1.5 becomes "1.50") and the
                // hours row is hidden. Any other type shows "(startTime - endTime) unit" and hides
                // the days row.
                if (realmObject.realmGet$leaveType().equals("Days")) {
                    TextView textViewLeaveDays = this.leaveStatusDetails.findViewById(R.id.textViewLeaveDays);
                    textViewLeaveDays.setText(String.format("%.2f", realmObject.realmGet$takenUnit()));
                    this.leaveStatusDetails.findViewById(R.id.layoutLeaveHours).setVisibility(View.GONE);
                    this.leaveStatusDetails.findViewById(R.id.leave_hours_view).setVisibility(View.GONE);
                    this.leaveStatusDetails.findViewById(R.id.leave_days_view).setVisibility(View.GONE);
                } else {
                    ((TextView) this.leaveStatusDetails.findViewById(R.id.textViewLeaveHours)).setText("(" + realmObject.realmGet$startLeaveTime() + " - " + realmObject.realmGet$endLeaveTime() + ") " + String.valueOf(realmObject.realmGet$takenUnit()));
                    this.leaveStatusDetails.findViewById(R.id.layoutLeaveDays).setVisibility(View.GONE);
                    this.leaveStatusDetails.findViewById(R.id.leave_days_view).setVisibility(View.GONE);
                }
            } else {
                this.leaveStatusDetails.findViewById(R.id.layoutLeaveDays).setVisibility(View.GONE);
                this.leaveStatusDetails.findViewById(R.id.leave_days_view).setVisibility(View.GONE);
                this.leaveStatusDetails.findViewById(R.id.layoutLeaveHours).setVisibility(View.GONE);
                this.leaveStatusDetails.findViewById(R.id.leave_hours_view).setVisibility(View.GONE);
            }
            // The dental amount wins when both amounts are positive. Formatting adds grouping and
            // two decimals, so 1234.5 becomes "$1,234.50". The claim row is hidden only when both
            // amounts are zero or less.
            if (realmObject.realmGet$dentalClaimAmount() > 0.0d) {
                this.leaveStatusDetails.findViewById(R.id.leave_days_view).setVisibility(View.VISIBLE);
                ((TextView) this.leaveStatusDetails.findViewById(R.id.textViewClaimAmount)).setText(String.format("$%,.2f", realmObject.realmGet$dentalClaimAmount()));
            } else if (realmObject.realmGet$medicalClaimAmount() > 0.0d) {
                this.leaveStatusDetails.findViewById(R.id.leave_days_view).setVisibility(View.VISIBLE);
                ((TextView) this.leaveStatusDetails.findViewById(R.id.textViewClaimAmount)).setText(String.format("$%,.2f", realmObject.realmGet$medicalClaimAmount()));
            } else {
                this.leaveStatusDetails.findViewById(R.id.layoutClaimAmount).setVisibility(View.GONE);
            }
            ((TextView) this.leaveStatusDetails.findViewById(R.id.textViewRemarks)).setText(Utility.capitalizeFirstLetter(realmObject.realmGet$leaveRemarks()));
            // Approver comments are considered only when an approver name exists; without a name,
            // both the approver rows are hidden.
            if (!realmObject.realmGet$leaveApprovalUpTo().isEmpty()) {
                ((TextView) this.leaveStatusDetails.findViewById(R.id.textViewApproverName)).setText(Utility.capitalizeFirstLetter(realmObject.realmGet$leaveApprovalUpTo()));
                if (!realmObject.realmGet$approverComments().isEmpty()) {
                    this.leaveStatusDetails.findViewById(R.id.layoutApproverComment).setVisibility(View.VISIBLE);
                    ((TextView) this.leaveStatusDetails.findViewById(R.id.textViewApproverComment)).setText(Utility.capitalizeFirstLetter(realmObject.realmGet$approverComments()));
                } else {
                    this.leaveStatusDetails.findViewById(R.id.layoutApproverComment).setVisibility(View.GONE);
                }
            } else {
                this.leaveStatusDetails.findViewById(R.id.layoutApproverName).setVisibility(View.GONE);
                this.leaveStatusDetails.findViewById(R.id.layoutApproverComment).setVisibility(View.GONE);
            }
            // An empty or null approved date-time hides its row; otherwise the text is shown
            // unchanged.
            if (TextUtils.isEmpty(realmObject.realmGet$approvedDateTime())) {
                this.leaveStatusDetails.findViewById(R.id.layoutApprovedDate).setVisibility(View.GONE);
            } else {
                ((TextView) this.leaveStatusDetails.findViewById(R.id.updated_approvedDate)).setText(realmObject.realmGet$approvedDateTime());
            }
            // A null or empty pendingWith hides its row. A non-empty value is still hidden unless
            // the status is waiting for approval, or is a submitted cancellation request whose raw
            // status contains "APPLIED".
            if (realmObject.realmGet$pendingWith() == null || realmObject.realmGet$pendingWith().equalsIgnoreCase("")) {
                this.leaveStatusDetails.findViewById(R.id.ll_pending_with).setVisibility(View.GONE);
            } else {
                this.leaveStatusDetails.findViewById(R.id.ll_pending_with).setVisibility(View.VISIBLE);
                if (realmObject.realmGet$leaveStatusString().contains("WAITING FOR APPROVAL") || (realmObject.realmGet$leaveStatusString().contains("CANCELLATION REQUEST SUBMITTED") && realmObject.realmGet$leaveStatus().contains("APPLIED"))) {
                    this.leaveStatusDetails.findViewById(R.id.ll_pending_with).setVisibility(View.VISIBLE);
                    ((TextView) this.leaveStatusDetails.findViewById(R.id.textViewPendingWith)).setText(realmObject.realmGet$pendingWith());
                } else {
                    this.leaveStatusDetails.findViewById(R.id.ll_pending_with).setVisibility(View.GONE);
                    ((TextView) this.leaveStatusDetails.findViewById(R.id.textViewPendingWith)).setText(realmObject.realmGet$pendingWith());
                }
            }
            // Statuses containing CANCEL with APPROVED, CANCEL with SUBMIT, REJECT, or "FROM TMS /
            // PAYROLL" lose the cancel button, and the attachment row is hidden when no file name
            // is stored. Because these tests use contains, the first match here takes precedence
            // over the APPROVED check below.
            if ((realmObject.realmGet$leaveStatusString().contains("CANCEL") && realmObject.realmGet$leaveStatusString().contains("APPROVED")) || ((realmObject.realmGet$leaveStatusString().contains("CANCEL") && realmObject.realmGet$leaveStatusString().contains("SUBMIT")) || realmObject.realmGet$leaveStatusString().contains("REJECT") || realmObject.realmGet$leaveStatusString().contains("FROM TMS / PAYROLL"))) {
                this.leaveStatusDetails.findViewById(R.id.buttonCancelLeave).setVisibility(View.GONE);
                if (realmObject.realmGet$leaveAttachmentFileName() == null || realmObject.realmGet$leaveAttachmentFileName().isEmpty()) {
                    this.leaveStatusDetails.findViewById(R.id.layoutAttachment).setVisibility(View.GONE);
                }
            } else {
                // Approved leaves keep the cancel button and hide the attachment row only when no
                // file is stored. Other statuses get remarks click listeners on the icon and the
                // text.
                if (realmObject.realmGet$leaveStatusString().contains("APPROVED")) {
                    if (realmObject.realmGet$leaveAttachmentFileName() == null || realmObject.realmGet$leaveAttachmentFileName().isEmpty()) {
                        this.leaveStatusDetails.findViewById(R.id.layoutAttachment).setVisibility(View.GONE);
                    }
                } else {
                    this.leaveStatusDetails.findViewById(R.id.imageViewRemarks).setVisibility(View.VISIBLE);
                    this.leaveStatusDetails.findViewById(R.id.imageViewRemarks).setOnClickListener(new RemarksRedirectListener(this.leaveStatusDetails));
                    this.leaveStatusDetails.findViewById(R.id.textViewRemarks).setOnClickListener(new RemarksEditClickListener(this.leaveStatusDetails));
                }
                // The cancel handler gets the record and the values read earlier, so the dialog
                // works from the same data that filled the screen.
                this.leaveStatusDetails.findViewById(R.id.buttonCancelLeave).setOnClickListener(new LeaveCancelClickListener(this, realmObject, startLeaveTime, endLeaveTime, leaveStatusString, leaveIdn));
            }
        } else {
            // Closes the screen when the leaveId matches no stored record.
            this.leaveStatusDetails.finish();
        }
    }
}
