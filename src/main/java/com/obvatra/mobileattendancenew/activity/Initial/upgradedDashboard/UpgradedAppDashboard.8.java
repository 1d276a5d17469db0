/*
 * Turns notification flags from a launch bundle into navigation to the matching feature screen,
 * applies the user's chosen app language, loads the signed-in Microsoft identity account and
 * checks a re-entered password before opening password-gated screens. The intentExtras field is
 * the shared state that routeNotification reads, so it must be assigned before that call or no
 * routing happens. routeNotification tests the flags in a fixed order and only the first true one
 * acts. Nearly every branch first checks the stored show-QR-code preference and, when it is set,
 * opens the QR screen instead of the target. msalClient must be set before
 * performSilentAuthentication, which otherwise returns without doing anything.
 */
package com.obvatra.mobileattendancenew.activity.Initial.upgradedDashboard;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;
import com.obvatra.customviews.utils.SharedPreferences;
import com.obvatra.mobileattendancenew.R;
import com.obvatra.mobileattendancenew.activity.TicketingSystems.My_tickets;
import com.obvatra.mobileattendancenew.activity.attendance.AttendanceMainActivity;
import com.obvatra.mobileattendancenew.activity.base.BaseActivity;
import com.obvatra.mobileattendancenew.activity.claim.ClaimMainActivity;
import com.obvatra.mobileattendancenew.activity.incometax.IncomeTaxMainActivity;
import com.obvatra.mobileattendancenew.activity.leave.LeaveMainActivity;
import com.obvatra.mobileattendancenew.activity.leave.calendar.LeaveCalendar;
import com.obvatra.mobileattendancenew.activity.messages.MessagesMainActivity;
import com.obvatra.mobileattendancenew.activity.payslip.PayslipMainActivity;
import com.obvatra.mobileattendancenew.activity.policy.CompanyPoliciesMainActivity;
import com.obvatra.mobileattendancenew.activity.profile.PersonalParticularsActivity;
import com.obvatra.mobileattendancenew.activity.rewards.RewardsActivity;
import com.obvatra.mobileattendancenew.adaptor.upgradedashboard.UpgradedDashboardAdapter;
import com.obvatra.mobileattendancenew.common.AlertHandler;
import com.obvatra.mobileattendancenew.common.Utility;
import com.obvatra.mobileattendancenew.flexibleLeave.activity.FlexiWorkMainActivity;
import com.obvatra.mobileattendancenew.grievance.ui.GrievancesMainActivity;
import com.obvatra.mobileattendancenew.trainingManagement.ui.TrainingMainActivity;
import com.obvatra.mobileattendancenew.voice.DashboardBottomSheetCommandsFrag;
import com.obvatra.mobileattendancenew.voice.VoiceModule;
import com.microsoft.identity.client.IAccount;
import com.microsoft.identity.client.ISingleAccountPublicClientApplication;
import com.microsoft.identity.client.exception.MsalException;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import unnamed.ActivityNavigator;
import unnamed.AlertOkListener2;
import unnamed.DashboardAlertCallback;

/**
 * Implements the click, ViewPager page-change, dashboard adapter click and voice data interfaces,
 * so this activity can be registered directly as the listener for each of them.
 */
public class UpgradedAppDashboard extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener , UpgradedDashboardAdapter.UpgradedDashboardAdapterClickListner,VoiceModule.VoiceInterfaceDataPassingToDashboard
{
    /**
     * Extras of the launching intent as read by routeNotification; when null, routeNotification
     * does nothing. Two branches reset their own flag in this bundle after acting, so a repeated
     * call with the same bundle does not fire that action again.
     */
    public Bundle intentExtras;
    /**
     * Microsoft identity single-account client; when null, performSilentAuthentication returns at
     * once and account is left unchanged.
     */
    public ISingleAccountPublicClientApplication msalClient;
    /**
     * Written asynchronously by the current-account callback, so it keeps its previous value until
     * onAccountLoaded runs, and it can become null when no account is signed in.
     */
    public IAccount account;
    public int pageIndex;
    public DashboardBottomSheetCommandsFrag.DashBoardCommandListener commandListener;
    public boolean attendanceFlag = false;
    /**
     * Copied from the "OTPAccess" extra on every routeNotification call with non-null extras; it
     * is false when that key is absent.
     */
    public boolean authenticationShown = false;
    /**
     * Copied from the "notification_first" extra in the same way; it defaults to false when the
     * key is missing.
     */
    public boolean isDataSyncing=false;


    /**
     * Language set
     */

    public final void setAppLanguage(String languageCode) {
        // Every exception inside is caught and ignored, so the method never throws; any step that
        // finished before the failure stays in effect.
        try {
            // English is the fallback when the input is null, empty or not one of the accepted
            // codes.
            String langCode = "en";
            Locale myLocale;

            // Only these five codes are accepted; any other input, for example "fr", leaves
            // langCode as "en".
            List<String > validIsoCodes = Arrays.asList("zh-rTW", "zh-rCN", "zh", "th-rTH", "ms");
            boolean isValidIso = false;
            // Null or empty input skips the scan, so isValidIso stays false and English is used.
            if (languageCode != null && !languageCode.isEmpty()) {
                for (String validIsoCode : validIsoCodes) {
                    // The match ignores case, and the loop keeps scanning after a hit; that does
                    // no harm because the flag is only ever set to true.
                    if (validIsoCode.equalsIgnoreCase(languageCode)) {
                        isValidIso = true;
                    }
                }
            }
            // The caller's string is kept exactly as given, not the list entry it matched.
            if(isValidIso) {
                langCode = languageCode;
            }

            // Maps Android resource-qualifier style codes to Java locales: both "zh" and "zh-rCN"
            // become Locale.CHINA (zh_CN).
            if (langCode.equals("zh") || langCode.equals("zh-rCN") ) {
                myLocale = Locale.CHINA;
            } else if (langCode.equals("zh-rTW") ) {
                // "zh-rTW" becomes Locale.TAIWAN (zh_TW).
                myLocale = Locale.TAIWAN;
            } else if(langCode.equals("th-rTH")) {
                // Thai carries only a language and no country.
                myLocale = new Locale("th");
            } else if (langCode.equals("ms")) {
                // Malay gets the country MY, giving ms_MY.
                myLocale = new Locale("ms", "MY");
            } else {
                // This is the branch for the "en" fallback; for example, input "fr" ends here as
                // Locale("en").
                myLocale = new Locale(langCode);
            }

            //set language code
            SharedPreferences.set(this,getString(R.string.sp_app),getString(R.string.sp_current_language),langCode);


            // Changing the JVM default makes locale-dependent formatting elsewhere in the process
            // follow the chosen language.
            Locale.setDefault(myLocale);
            // The fresh Configuration carries only the locale. Applying it to this activity's
            // resources makes later getString calls return the translated text, but views that are
            // already inflated keep their old text until they are recreated.
            Configuration config = new Configuration();
            config.setLocale(myLocale);

            getResources().updateConfiguration(config, getResources()
                    .getDisplayMetrics());
        } catch (Exception e) {

        }
    }


    /**
     * Asks the client for the currently signed-in account and stores the result in account. It
     * returns nothing and the lookup is asynchronous, so callers must not read account right after
     * this call and expect it to be filled.
     */
    public void performSilentAuthentication(){
        if(msalClient==null) return;
        msalClient.getCurrentAccountAsync(new ISingleAccountPublicClientApplication.CurrentAccountCallback() {
            @Override
            public void onAccountLoaded(@Nullable IAccount activeAccount) {
                // The value is @Nullable, so a lookup with no signed-in account stores null here.
                account = activeAccount;
            }

            @Override
            public void onAccountChanged(@Nullable IAccount priorAccount, @Nullable IAccount currentAccount) {
            }

            @Override
            public void onError(@NonNull MsalException exception) {
            }
        });
    }

    /**
     * Receives the password typed into a prompt together with an event code. On a match, 20001
     * opens payslips and 20002 opens income tax. Any other code does nothing, and a mismatch shows
     * an invalid-password toast.
     */
    @Override
    public void processPositiveButtonAction(String pwd, int eventName) {

        // The stored value is read from the app preference file and decrypted on every call;
        // nothing is cached between calls.
        String decrPwd= Utility.decrypt(SharedPreferences.getString(this,getString(R.string.sp_app),getString(R.string.sp_password)));
        // The comparison ignores letter case, so "Secret" and "secret" both match.
        if (pwd.equalsIgnoreCase(decrPwd)) {

            // A matching password with an unknown event code falls through silently, with no toast
            // shown.
            switch (eventName) {
                case 20001:
                    ActivityNavigator.launch(this, PayslipMainActivity.class);
                    break;
                case 20002:
                    ActivityNavigator.launch(this, IncomeTaxMainActivity.class);
                    break;

            }
        } else {
            Toast.makeText(this, getString(R.string.textInvalidPassword), Toast.LENGTH_SHORT).show();

        }

    }

    /**
     * Routes at most one notification: the flags are tested in this fixed order and the first true
     * one wins. For example, a bundle carrying both "scheduleCustomer" and a leave flag opens only
     * the attendance screen. When the QR preference is on, the QR screen replaces every target.
     */
    public final void routeNotification(){

        // Starts as an empty string so that the lower-case contains checks below simply fail when
        // no title extra is present.
        String notificationTitle = "";

        if(intentExtras != null){
            // These two fields are read before any branch, so they update on every call with
            // non-null extras, whichever branch runs; a missing key yields false.
            authenticationShown = intentExtras.getBoolean("OTPAccess");
            isDataSyncing = intentExtras.getBoolean("notification_first");

            // A newly assigned asset opens personal particulars with three extras: approved false,
            // particulars true and asset assigned true.
            if(intentExtras.getBoolean(getString(R.string.new_asset_assigned))){
                // This QR gate repeats in almost every branch: when the stored show-QR-code
                // preference is true, showQrCodeScreen runs and the target screen is never opened.
                if (SharedPreferences.getBoolean(this, getString(R.string.sp_app), getString(R.string.sp_show_qrcode)))
                    showQrCodeScreen();
                else {
                    Intent personalParticulars = new Intent(this, PersonalParticularsActivity.class);
                    personalParticulars.putExtra(getString(R.string.sp_personal_particulars_approved), false);
                    personalParticulars.putExtra(getString(R.string.sp_personal_particulars), true);
                    personalParticulars.putExtra(getString(R.string.new_asset_assigned), true);
                    startActivity(personalParticulars);
                }
            }
            else if (intentExtras.getBoolean("scheduleCustomer")) {
                if (SharedPreferences.getBoolean(this, getString(R.string.sp_app), getString(R.string.sp_show_qrcode)))
                    showQrCodeScreen();
                else {
                    Intent attendance = new Intent(this, AttendanceMainActivity.class);
                    attendance.putExtra("scheduleCustomer", true);
                    startActivity(attendance);
                }
            }
            else if (intentExtras.getBoolean("fwaApproval") || intentExtras.getBoolean("fwa_notification") || intentExtras.getBoolean("fwa") ) {

                // The title is copied only when present, so notificationTitle stays empty
                // otherwise.
                if(intentExtras.getString("notificationTitle")!=null){
                    notificationTitle =intentExtras.getString("notificationTitle");
                }

                if (SharedPreferences.getBoolean(this, getString(R.string.sp_app), getString(R.string.sp_show_qrcode)))
                    showQrCodeScreen();
                else if (intentExtras.getBoolean("fwaApproval") || notificationTitle.toLowerCase().contains("fwa cancel") ) {
                    Intent flexiWorks = new Intent(this, FlexiWorkMainActivity.class);
                    // Forwards every original extra, then overwrites the title with the resolved
                    // value, which is empty when no title came in.
                    flexiWorks.putExtras(intentExtras);
                    flexiWorks.putExtra("notificationTitle", notificationTitle);
                    flexiWorks.putExtra("fwaApproval", "fwaApproval");
                    startActivity(flexiWorks);
                }
                else{
                    Intent flexiWorks = new Intent(this, FlexiWorkMainActivity.class);
                    flexiWorks.putExtras(intentExtras);
                    flexiWorks.putExtra("notificationTitle", notificationTitle);
                    startActivity(flexiWorks);
                }
            } else if (intentExtras.getBoolean("approval") || intentExtras.getBoolean(getString(R.string.sp_leave_notification)) || intentExtras.getBoolean("leave") ) {
                if(intentExtras.getString("notificationTitle")!=null){
                    notificationTitle =intentExtras.getString("notificationTitle");
                }
                if (SharedPreferences.getBoolean(this, getString(R.string.sp_app), getString(R.string.sp_show_qrcode)))
                    showQrCodeScreen();
                else if (intentExtras.getBoolean("approval") || notificationTitle.toLowerCase().contains("leave cancel") ) {
                    Intent leavemain = new Intent(this, LeaveMainActivity.class);
                    leavemain.putExtras(intentExtras);
                    leavemain.putExtra("notificationTitle", notificationTitle);
                    leavemain.putExtra("leaveapproval", "approval");
                    startActivity(leavemain);
                }
                else{
                    Intent leavemain = new Intent(this, LeaveMainActivity.class);
                    leavemain.putExtras(intentExtras);
                    leavemain.putExtra("notificationTitle", notificationTitle);
                    startActivity(leavemain);
                }
            } else if (intentExtras.getBoolean("courseScheduled", false)) {
                if (SharedPreferences.getBoolean(this, getString(R.string.sp_app), getString(R.string.sp_show_qrcode)))
                    showQrCodeScreen();
                else {
                    Intent trainingMain = new Intent(this, TrainingMainActivity.class);
                    trainingMain.putExtra("courseScheduled", true);
                    startActivity(trainingMain);
                }
            }

            else if (intentExtras.getBoolean(getString(R.string.sp_payslipnotification))) {

                if (SharedPreferences.getBoolean(this, getString(R.string.sp_app), getString(R.string.sp_show_qrcode)))
                    showQrCodeScreen();
                else {
                    Intent payslip = new Intent(this, PayslipMainActivity.class);
                    payslip.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(payslip);
                }
            }
            else if (intentExtras.getBoolean(getString(R.string.sp_personal_particulars))) {

                if (SharedPreferences.getBoolean(this, getString(R.string.sp_app), getString(R.string.sp_show_qrcode)))
                    showQrCodeScreen();
                else {
                    Intent personalParticulars = new Intent(this, PersonalParticularsActivity.class);
                    personalParticulars.putExtras(intentExtras);
                    startActivity(personalParticulars);
                }
            }

            else if (intentExtras.getBoolean(getString(R.string.sp_leave_of_the_day))) {

                if (SharedPreferences.getBoolean(this, getString(R.string.sp_app), getString(R.string.sp_show_qrcode)))
                    showQrCodeScreen();
                else {
                    Intent calenderleave = new Intent(this, LeaveCalendar.class);
                    calenderleave.putExtras(intentExtras);
                    startActivity(calenderleave);
                }
            }

            else if (intentExtras.getBoolean(getString(R.string.sp_normal_claim))) {

                if (SharedPreferences.getBoolean(this, getString(R.string.sp_app), getString(R.string.sp_show_qrcode)))
                    showQrCodeScreen();
                else {
                    Intent normalclaim = new Intent(this, ClaimMainActivity.class);
                    normalclaim.putExtras(intentExtras);
                    startActivity(normalclaim);
                }
            }

            else if (intentExtras.getBoolean(getString(R.string.sp_approval_claim))) {

                if (SharedPreferences.getBoolean(this, getString(R.string.sp_app), getString(R.string.sp_show_qrcode)))
                    showQrCodeScreen();
                else {
                    Intent approvalclaim = new Intent(this, ClaimMainActivity.class);
                    approvalclaim.putExtras(intentExtras);
                    startActivity(approvalclaim);
                }
            }

            else if (intentExtras.getBoolean(getString(R.string.sp_messages))) {

                if (SharedPreferences.getBoolean(this, getString(R.string.sp_app), getString(R.string.sp_show_qrcode)))
                    showQrCodeScreen();
                else {
                    Intent messagesIntent = new Intent(this, MessagesMainActivity.class);
                    messagesIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    messagesIntent.putExtras(intentExtras);
                    startActivity(messagesIntent);
                }
            }

            else if (intentExtras.getBoolean(getString(R.string.sp_callingletterhead))) {

                if (SharedPreferences.getBoolean(this, getString(R.string.sp_app), getString(R.string.sp_show_qrcode)))
                    showQrCodeScreen();
                else {
                    Intent messagesIntent = new Intent(this, MessagesMainActivity.class);
                    messagesIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    messagesIntent.putExtras(intentExtras);
                    startActivity(messagesIntent);
                }
            }

            else if (intentExtras.getBoolean(getString(R.string.sp_absent_of_the_day))) {
                if (SharedPreferences.getBoolean(this, getString(R.string.sp_app), getString(R.string.sp_show_qrcode)))
                    showQrCodeScreen();
                else {
                    Intent attendanceIntent = new Intent(this, AttendanceMainActivity.class);
                    attendanceIntent.putExtras(intentExtras);
                    startActivity(attendanceIntent);
                }
            }

            else if (intentExtras.getBoolean(getString(R.string.sp_company_policy))) {

                if (SharedPreferences.getBoolean(this, getString(R.string.sp_app), getString(R.string.sp_show_qrcode)))
                    showQrCodeScreen();
                else {
                    Intent CompanyPoliciessIntent = new Intent(this, CompanyPoliciesMainActivity.class);
                    CompanyPoliciessIntent.putExtras(intentExtras);
                    startActivity(CompanyPoliciessIntent);
                }
            }

            else if (intentExtras.getBoolean("incomeTax")) {

                if (SharedPreferences.getBoolean(this, getString(R.string.sp_app), getString(R.string.sp_show_qrcode)))
                    showQrCodeScreen();
                else {
                    ActivityNavigator.launch(this, IncomeTaxMainActivity.class);
                }
            }

            else if (intentExtras.getBoolean(getString(R.string.sp_wfh_notification))) {

                if (SharedPreferences.getBoolean(this, getString(R.string.sp_app), getString(R.string.sp_show_qrcode)))
                    showQrCodeScreen();
                else {
                    Intent wfhIntent = new Intent(this, AttendanceMainActivity.class);
                    wfhIntent.putExtras(intentExtras);
                    // CLEAR_TOP means that if an attendance screen is already in the task, the
                    // activities above it are closed.
                    wfhIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(wfhIntent);
                    // The flag is cleared only after launching, and only when the QR gate did not
                    // fire, so a later call on the same bundle skips this branch.
                    intentExtras.putBoolean(getString(R.string.sp_wfh_notification), false);
                }
            }

            else if (intentExtras.getBoolean(getString(R.string.sp_clock_in_notification))) {
                if (SharedPreferences.getBoolean(this, getString(R.string.sp_app), getString(R.string.sp_show_qrcode)))
                    showQrCodeScreen();
                else {
                    ActivityNavigator.launch(this, AttendanceMainActivity.class);
                }
            }

            else if (intentExtras.getBoolean(getString(R.string.fg_service_in_notification))) {
                if (SharedPreferences.getBoolean(this, getString(R.string.sp_app), getString(R.string.sp_show_qrcode)))
                    showQrCodeScreen();
                else {
                    // The flag is cleared before the alert is built. The alert text formats
                    // getTrackingHours into a string resource, and it is shown only when
                    // Utility.getWFLTrackingHours returns a non-empty string; otherwise nothing
                    // appears, but the flag stays cleared.
                    intentExtras.putBoolean(getString(R.string.fg_service_in_notification), false);
                    String hour =  String.format(getString(R.string.attendance_cofigured_address_info), getTrackingHours());
                    if(Utility.getWFLTrackingHours(this) != null && !Utility.getWFLTrackingHours(this).isEmpty())
                        AlertHandler.showAlertDialog(hour, getString(R.string.OK), this, new AlertOkListener2());
                }
            }

            else if (intentExtras.getBoolean("OTPAccess")) {
                if (SharedPreferences.getBoolean(this, getString(R.string.sp_app), getString(R.string.sp_show_qrcode)))
                    showQrCodeScreen();
                else {
                    // Two-factor login starts only when both the 2FA status and the trusted status
                    // are true; otherwise the device-not-trusted alert is shown with
                    // DashboardAlertCallback.
                    if (Utility.get2FAStatus(this) && Utility.getTrustedStatus(this)) {
                        startTwoFactorLogin();
                    } else {
                        AlertHandler.showAlertDialog(getString(R.string.device_not_trusted), this, new DashboardAlertCallback(this));
                    }
                }
            }

            else if (intentExtras.getBoolean(getString(R.string.approver_ot)) || intentExtras.getBoolean(getString(R.string.employee_ot))) {
                if (SharedPreferences.getBoolean(this, getString(R.string.sp_app), getString(R.string.sp_show_qrcode)))
                    showQrCodeScreen();
                else if (intentExtras.getBoolean(getString(R.string.approver_ot))) {
                    Intent trainingMain = new Intent(this, AttendanceMainActivity.class);
                    trainingMain.putExtra(getString(R.string.approver_ot), true);
                    startActivity(trainingMain);
                }
            }

            else if (intentExtras.getBoolean(getString(R.string.Attendance_Request)) || intentExtras.getBoolean(getString(R.string.employee_ot))) {
                if (SharedPreferences.getBoolean(this, getString(R.string.sp_app), getString(R.string.sp_show_qrcode)))
                    showQrCodeScreen();
                else if (intentExtras.getBoolean(getString(R.string.Attendance_Request))) {
                    Intent trainingMain = new Intent(this, AttendanceMainActivity.class);
                    trainingMain.putExtra(getString(R.string.Attendance_Request), true);
                    startActivity(trainingMain);
                }
            }

            else if (intentExtras.getBoolean(getString(R.string.Approvers_Request)) || intentExtras.getBoolean(getString(R.string.employee_ot))) {
                if (SharedPreferences.getBoolean(this, getString(R.string.sp_app), getString(R.string.sp_show_qrcode)))
                    showQrCodeScreen();
                else if (intentExtras.getBoolean(getString(R.string.Approvers_Request))) {
                    Intent trainingMain = new Intent(this, AttendanceMainActivity.class);
                    trainingMain.putExtra(getString(R.string.Approvers_Request), true);
                    startActivity(trainingMain);
                }
            }

            else if (intentExtras.getBoolean(getString(R.string.preot))) {
                if (SharedPreferences.getBoolean(this, getString(R.string.sp_app), getString(R.string.sp_show_qrcode)))
                    showQrCodeScreen();
                else if (intentExtras.getBoolean(getString(R.string.preot))) {
                    Intent trainingMain = new Intent(this, AttendanceMainActivity.class);
                    trainingMain.putExtra(getString(R.string.preot), true);
                    startActivity(trainingMain);
                }
            }

            else if (intentExtras.getBoolean(getString(R.string.ot_approved))) {
                if (SharedPreferences.getBoolean(this, getString(R.string.sp_app), getString(R.string.sp_show_qrcode)))
                    showQrCodeScreen();
                else {
                    Intent AttendanceMain = new Intent(this, AttendanceMainActivity.class);
                    AttendanceMain.putExtra(getString(R.string.ot_approved), true);
                    startActivity(AttendanceMain);
                }
            }

            else if (intentExtras.getBoolean(getString(R.string.plan_schedule))) {
                if (SharedPreferences.getBoolean(this, getString(R.string.sp_app), getString(R.string.sp_show_qrcode)))
                    showQrCodeScreen();
                else {
                    Intent AttendanceMain = new Intent(this, AttendanceMainActivity.class);
                    AttendanceMain.putExtra(getString(R.string.plan_schedule), true);
                    startActivity(AttendanceMain);
                }
            }

            else if (intentExtras.getBoolean("ticket_notification")) {
                if (SharedPreferences.getBoolean(this, getString(R.string.sp_app), getString(R.string.sp_show_qrcode)))
                    showQrCodeScreen();
                else {
                    Intent myticket = new Intent(this, My_tickets.class);
                    myticket.putExtra("ticket_notification", true);
                    startActivity(myticket);
                }
            }

            else if (intentExtras.getBoolean("Grievance_Approve")) {
                if (SharedPreferences.getBoolean(this, getString(R.string.sp_app), getString(R.string.sp_show_qrcode)))
                    showQrCodeScreen();
                else {
                    Intent approver = new Intent(this, GrievancesMainActivity.class);
                    approver.putExtra("Grievance_Approve", true);
                    approver.putExtra("Grievance_Tickets", false);
                    startActivity(approver);
                }
            }

            else if (intentExtras.getBoolean("Grievance_Tickets")) {
                if (SharedPreferences.getBoolean(this, getString(R.string.sp_app), getString(R.string.sp_show_qrcode)))
                    showQrCodeScreen();
                else {
                    Intent grieve = new Intent(this, GrievancesMainActivity.class);
                    grieve.putExtra("Grievance_Tickets", true);
                    grieve.putExtra("Grievance_Approve", false);
                    startActivity(grieve);
                }
            }

            else if (intentExtras.getBoolean("rewards_notification")) {
                if (SharedPreferences.getBoolean(this, getString(R.string.sp_app), getString(R.string.sp_show_qrcode)))
                    showQrCodeScreen();
                else {
                    ActivityNavigator.launch(this, RewardsActivity.class);
                }
            }
        }
    }

}
