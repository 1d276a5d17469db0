/*
 * Builds the dashboard screen's module grid and header from stored preferences, Realm data and
 * license checks. setupDashboard first runs two Realm transactions that receive this activity,
 * then clears dashboardItems and refills it with UpgradedDashboardObject entries, each a module
 * ID, icon and label. The adapter is notified so the grid redraws. Which modules appear depends on
 * kiosk mode, login status, group-user status, country type and countryFlag, and per-module
 * license or permission flags. It then sets the refer-and-earn and OTP sections, the greeting, the
 * company name and a logo decoded from a Base64 preference, falling back to a bundled drawable.
 */
package com.obvatra.mobileattendancenew.activity.Initial.upgradedDashboard;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;
import com.obvatra.customviews.utils.SharedPreferences;
import com.obvatra.mobileattendancenew.R;
import com.obvatra.mobileattendancenew.activity.base.BaseActivity;
import com.obvatra.mobileattendancenew.adaptor.upgradedashboard.UpgradedDashboardAdapter;
import com.obvatra.mobileattendancenew.adaptor.upgradedashboard.UpgradedDashboardObject;
import com.obvatra.mobileattendancenew.common.Utility;
import com.obvatra.mobileattendancenew.voice.VoiceModule;

import io.realm.Realm;
import java.util.ArrayList;
import unnamed.DashboardRealmTransaction;
import unnamed.SuperAdminScheduleTransaction;
import unnamed.DateRangeAlertListener;

/**
 * Dashboard activity that is also its own click, page-change, adapter-click and voice-data
 * callback target; the public fields below are shared state that setupDashboard reads after its
 * Realm transactions have run.
 */
@SuppressWarnings("ALL")
public class UpgradedAppDashboard extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener, UpgradedDashboardAdapter.UpgradedDashboardAdapterClickListner, VoiceModule.VoiceInterfaceDataPassingToDashboard {
    /**
     * Label whose text is replaced with the dashboard permission string only in kiosk mode.
     */
    public TextView permissionText;
    /**
     * Supplies the kiosk-mode and group-user checks; isGroupUser is asked again before almost
     * every module is added, so a group user gets none of those modules.
     */
    public UpgradedAppDashBoardPresenter presenter;
    /**
     * Backing list of the module grid; setupDashboard always clears it before refilling, so
     * repeated calls never stack duplicates from earlier calls.
     */
    public ArrayList<UpgradedDashboardObject> dashboardItems;
    /**
     * Adapter over dashboardItems; it must be notified after each rebuild or the grid keeps
     * showing stale entries.
     */
    public UpgradedDashboardAdapter dashboardAdapter;
    /**
     * Narrows several module rules for country types 0 and 2, where it switches the memo, policy
     * and profile checks to the HR license alone.
     */
    public boolean countryFlag;
    /**
     * Saved to preferences under "scheduleSuperAdmin" right after the first Realm transaction, so
     * it must hold its final value by then.
     */
    public boolean scheduleSuperAdmin;
    public Boolean dialogShown;
    /**
     * Permission flags used only when the user is not logged in, to decide the Attendance, Leave,
     * Claims and Personal Particular modules.
     */
    public boolean attendanceAllowed, leaveAllowed, claimAllowed, personalAllowed, personalDetailsAllowed;

    /**
     * Method   : setupDashboard()
     * Use      : Sets up the dashboard page to the user
     */
    public final void setupDashboard() {

        Realm realm = null;
        // The transaction receives this activity, and scheduleSuperAdmin is read only after it
        // finishes, so any value the transaction writes to this activity is the one that gets
        // persisted.
        Realm r = Realm.getDefaultInstance();
        try {
            r.executeTransaction(new SuperAdminScheduleTransaction(this));
            SharedPreferences.set(this, getString(R.string.sp_app), "scheduleSuperAdmin", scheduleSuperAdmin);

        } finally {
            if (r != null) {
                r.close();
            }
        }


        // Country type drives most module rules below; 0, 1, 2 and 4 each take different paths,
        // and any other value falls to the else branches.
        int countryType = SharedPreferences.getInteger(this, getString(R.string.sp_app), getString(R.string.sp_country_type));
        boolean isMeetingRoomBookingLicense = SharedPreferences.getBoolean(getApplicationContext(), getApplicationContext().getString(R.string.sp_app), "sp_meeting_room_license", false);
        String currentLanguage = SharedPreferences.getString(getApplication(), getString(R.string.sp_app), getString(R.string.sp_current_language));
        boolean isLoggedIn = SharedPreferences.getBoolean(getApplicationContext(), getString(R.string.sp_app), getString(R.string.login_user_status));

        checkAttendanceLicense();

        presenter.isGroupUser(this);

        try {
            realm = Realm.getDefaultInstance();
            // Runs before the module list is built, so anything this transaction stores on the
            // activity, such as countryFlag or the allowed flags, is in place when the checks
            // below read it.
            realm.executeTransaction(new DashboardRealmTransaction(this));
        } finally {
            if (realm != null) {
                realm.close();
            }
        }

        // The graph icon uses its enabled drawable only when the settings-kiosk check passes and
        // the user is not a group user; otherwise it gets the disabled drawable.
        if (checkSettingsKiosk() && !presenter.isGroupUser(this)) {
            findViewById(R.ViewIds.app_dashboard_graph).setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.ic_graph_icon));
        } else {
            findViewById(R.ViewIds.app_dashboard_graph).setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.ic_graph_icon_disabled));
        }

        // Outside kiosk mode the full module set is built; in kiosk mode only Attendance can
        // appear, handled in the else branch further down.
        if (!presenter.isKioskMode(getApplicationContext())) {

            dashboardItems.clear();


            // Logged-in users get modules gated by license checks; logged-out users get modules
            // gated by the allowed flags instead.
            if (SharedPreferences.getBoolean(getApplicationContext(), getString(R.string.sp_app), getString(R.string.login_user_status))) {


                if (checkAttendanceLicense() && !presenter.isGroupUser(this)) {
                    UpgradedDashboardObject object = new UpgradedDashboardObject();
                    object.moduleID = 1;
                    object.imageName = R.drawable.ic_upgraded_attendance;
                    object.moduleName = "Attendance";
                    dashboardItems.add(object);
                }

                if (checkLeaveLicense() && !presenter.isGroupUser(this)) {
                    UpgradedDashboardObject object = new UpgradedDashboardObject();
                    object.moduleID = 2;
                    object.imageName = R.drawable.ic_upgraded_leave;
                    object.moduleName = "Leave";
                    dashboardItems.add(object);
                }

                if (checkClaimLicense() && !presenter.isGroupUser(this)) {
                    UpgradedDashboardObject object = new UpgradedDashboardObject();
                    object.moduleID = 3;
                    object.imageName = R.drawable.ic_upgraded_claims;
                    object.moduleName = "Claims";
                    dashboardItems.add(object);
                }

                // Payroll license adds two modules, Payslip (4) and Income Tax (5), both under the
                // same check.
                if (checkPayrollLicense() && !presenter.isGroupUser(this)) {
                    UpgradedDashboardObject object = new UpgradedDashboardObject();
                    object.moduleID = 4;
                    object.imageName = R.drawable.ic_upgraded_payslip;
                    object.moduleName = "Payslip";
                    dashboardItems.add(object);
                }
                if (checkPayrollLicense() && !presenter.isGroupUser(this)) {
                    UpgradedDashboardObject object = new UpgradedDashboardObject();
                    object.moduleID = 5;
                    object.imageName = R.drawable.ic_upgraded_incometax;
                    object.moduleName = "Income Tax";
                    dashboardItems.add(object);
                }
                boolean flagMemo;
                // For country type 4, or 0 or 2 with countryFlag set, HR Memos needs the HR
                // license alone; every other case also accepts the payroll memo license. Example:
                // country type 1 with no HR license but a payroll memo license still shows module
                // 6.
                if (countryType == 4 || (countryType == 0 && countryFlag) || (countryType == 2 && countryFlag)) {
                    flagMemo = checkHRLicenseType();
                } else {
                    flagMemo = checkHRLicenseType() || checkPayRolLicenseTypeMemo();
                }
                if (flagMemo && !presenter.isGroupUser(this)) {


                    UpgradedDashboardObject object = new UpgradedDashboardObject();
                    object.moduleID = 6;
                    object.imageName = R.drawable.ic_upgraded_hrmemo;
                    object.moduleName = "HR Memos";
                    dashboardItems.add(object);
                }


                boolean flagPolicy;
                // Same country split as the memo rule, but outside it Company Policies depends
                // only on the enterprise payroll license, not on the HR license.
                if (countryType == 4 || (countryType == 0 && countryFlag) || (countryType == 2 && countryFlag)) {
                    flagPolicy = checkHRLicenseType();
                } else {
                    flagPolicy = checkPayrolLicenseEnterprise();
                }
                if (flagPolicy && !presenter.isGroupUser(this)) {


                    UpgradedDashboardObject object = new UpgradedDashboardObject();
                    object.moduleID = 7;
                    object.imageName = R.drawable.ic_upgraded_companypolicy;
                    object.moduleName = "Company Policies";
                    dashboardItems.add(object);
                }


                boolean flagProfile;
                // Personal Particular follows the memo pattern: HR license alone for the
                // restricted country cases, HR or enterprise payroll profile license otherwise.
                if (countryType == 4 || (countryType == 0 && countryFlag) || (countryType == 2 && countryFlag)) {
                    flagProfile = checkHRLicenseType();
                } else {
                    flagProfile = checkHRLicenseType() || checkPayrolLicenseProfileEnterprise();
                }
                if (flagProfile && !presenter.isGroupUser(this)) {


                    UpgradedDashboardObject object = new UpgradedDashboardObject();
                    object.moduleID = 8;
                    object.imageName = R.drawable.ic_upgraded_profile_icon;
                    object.moduleName = "Personal Particular";
                    dashboardItems.add(object);
                }
                // True only when the HR app flag is set and the HR license is either enterprise or
                // professional; this one value gates Meeting Room Booking, Training Management and
                // Grievance below.
                boolean flag = DateRangeAlertListener.getBooleanPref(this, R.string.sp_apphr, getApplicationContext(), getApplicationContext().getString(R.string.sp_app))
                        && (DateRangeAlertListener.getBooleanPref(this, R.string.sp_apphr_enterprice_LicenceType, getApplicationContext(), getApplicationContext().getString(R.string.sp_app)) || DateRangeAlertListener.getBooleanPref(this, R.string.sp_apphr_professional_LicenceType, getApplicationContext(), getApplicationContext().getString(R.string.sp_app)));


                boolean isMeetingLicense = flag;
                isMeetingRoomBookingLicense = SharedPreferences.getBoolean(getApplicationContext(), getApplicationContext().getString(R.string.sp_app), "sp_meeting_room_license", false);


                boolean isfwa = false;
                // Flexible work arrangements apply only to country types 0 and 1, and need the
                // EnableFWAMobile preference, the leave license and a non-group user.
                if (countryType == 0 || countryType == 1) {
                    if (SharedPreferences.getBoolean(this, getString(R.string.sp_app), "EnableFWAMobile", false) && checkLeaveLicense() && !presenter.isGroupUser(this))
                        isfwa = true;
                }
                // When FWA is shown it takes the slot right after the profile module and Meeting
                // Room Booking is moved to the end of the list instead. Example: with both FWA and
                // the meeting license, the order ends FWA, Training, Grievance, Rewards, then
                // Meeting Room; without FWA it reads Meeting Room, Training, Grievance, Rewards.
                if (isfwa) {
                    UpgradedDashboardObject fwaObject = new UpgradedDashboardObject();
                    fwaObject.moduleID = 17;
                    fwaObject.imageName = R.drawable.fwa_icon;
                    fwaObject.moduleName = getString(R.string.fwa);
                    dashboardItems.add(fwaObject);
                } else if (isMeetingLicense) {
                    UpgradedDashboardObject meetingRoomBookingObject = new UpgradedDashboardObject();
                    meetingRoomBookingObject.moduleID = 10;
                    meetingRoomBookingObject.imageName = R.drawable.ic_upgraded_meetingroom;
                    meetingRoomBookingObject.moduleName = "Meeting Room Booking";
                    dashboardItems.add(meetingRoomBookingObject);
                }

                if (isMeetingLicense) {
                    UpgradedDashboardObject trainingmanagementobject = new UpgradedDashboardObject();
                    trainingmanagementobject.moduleID = 11;
                    trainingmanagementobject.imageName = R.drawable.ic_upgraded_training_management;
                    trainingmanagementobject.moduleName = "Training Management";
                    dashboardItems.add(trainingmanagementobject);
                }

                // Grievance needs the HR meeting license; for country type 0 the user must also be
                // an HR super admin, a grievance approver, or have a non-zero payroll approver
                // value, while other country types show it with the license alone.
                if (isMeetingLicense) {
                    if (countryType == 0) {
                        boolean grievanceApproverFlag = SharedPreferences.getBoolean(this, getString(R.string.sp_app), getString(R.string.grievanceApprover_sp));
                        int grievancePayRollApproverFlag = SharedPreferences.getInteger(this, getString(R.string.sp_app), getString(R.string.grievancePayRollApprover_sp));
                        boolean ehrSuperAdminLogin = SharedPreferences.getBoolean(this, getString(R.string.sp_app), "ehr_superadmin_login");
                        if (ehrSuperAdminLogin || grievanceApproverFlag || (grievancePayRollApproverFlag != 0)) {
                            UpgradedDashboardObject grievanceObject = new UpgradedDashboardObject();
                            grievanceObject.moduleID = 12;
                            grievanceObject.imageName = R.drawable.ic_upgraded_grievance;
                            grievanceObject.moduleName = "Grievance";
                            dashboardItems.add(grievanceObject);
                        }
                    } else {
                        UpgradedDashboardObject grievanceObject = new UpgradedDashboardObject();
                        grievanceObject.moduleID = 12;
                        grievanceObject.imageName = R.drawable.ic_upgraded_grievance;
                        grievanceObject.moduleName = "Grievance";
                        dashboardItems.add(grievanceObject);
                    }
                }


                boolean isRewardLicence = false;
                isRewardLicence = SharedPreferences.getBoolean(this, getString(R.string.sp_app), getString(R.string.sp_reward_licence), false);

                // Rewards
                if ((countryType == 0 || countryType == 2 || countryType == 1) && isRewardLicence) {
                    UpgradedDashboardObject rewardObject = new UpgradedDashboardObject();
                    rewardObject.moduleID = 13;
                    rewardObject.imageName = R.drawable.ic_upgraded_reward;
                    rewardObject.moduleName = getString(R.string.app_dashboard_rewards);
                    dashboardItems.add(rewardObject);
                }

                // Adds Meeting Room Booking last only in the case the earlier else-if skipped it,
                // so with the meeting license the module appears exactly once whether or not FWA
                // is on.
                if (isMeetingLicense && isfwa) {
                    UpgradedDashboardObject meetingRoomBookingObject = new UpgradedDashboardObject();
                    meetingRoomBookingObject.moduleID = 10;
                    meetingRoomBookingObject.imageName = R.drawable.ic_upgraded_meetingroom;
                    meetingRoomBookingObject.moduleName = "Meeting Room Booking";
                    dashboardItems.add(meetingRoomBookingObject);
                }
                dashboardAdapter.notifyDataSetChanged();
            } else {

                // Logged out, Attendance shows if the stored flag allows it or
                // Utility.isAttendancecheck passes, in both cases only for non-group users.
                if ((attendanceAllowed || Utility.isAttendancecheck(this)) && !presenter.isGroupUser(this)) {
                    UpgradedDashboardObject object = new UpgradedDashboardObject();
                    object.moduleID = 1;
                    object.imageName = R.drawable.ic_upgraded_attendance;
                    object.moduleName = "Attendance";
                    dashboardItems.add(object);
                }

                if (leaveAllowed && !presenter.isGroupUser(this)) {
                    UpgradedDashboardObject object = new UpgradedDashboardObject();
                    object.moduleID = 2;
                    object.imageName = R.drawable.ic_upgraded_leave;
                    object.moduleName = "Leave";
                    dashboardItems.add(object);
                }

                if (claimAllowed && !presenter.isGroupUser(this)) {
                    UpgradedDashboardObject object = new UpgradedDashboardObject();
                    object.moduleID = 3;
                    object.imageName = R.drawable.ic_upgraded_claims;
                    object.moduleName = "Claims";
                    dashboardItems.add(object);
                }

                boolean flagMemo;
                // Unlike the logged-in rule, only country type 0 with countryFlag restricts HR
                // Memos to the HR license; country types 2 and 4 here also accept the payroll memo
                // license.
                if (countryType == 0 && countryFlag) {
                    flagMemo = checkHRLicenseType();
                } else {
                    flagMemo = checkHRLicenseType() || checkPayRolLicenseTypeMemo();
                }
                if (flagMemo && !presenter.isGroupUser(this)) {

                    UpgradedDashboardObject object = new UpgradedDashboardObject();
                    object.moduleID = 6;
                    object.imageName = R.drawable.ic_upgraded_hrmemo;
                    object.moduleName = "HR Memos";
                    dashboardItems.add(object);
                }


                boolean flagProfile;
                // Logged-out profile rule: country type 4, or 0 with countryFlag, needs a personal
                // permission and the HR license; 2 with countryFlag needs only the HR license;
                // otherwise a personal permission is enough. Example: country type 2 with
                // countryFlag, no personal permission but an HR license, shows module 8.
                if (Utility.getCountryType(this) == 4) {
                    flagProfile = (personalAllowed || personalDetailsAllowed) && checkHRLicenseType();
                } else if (Utility.getCountryType(this) == 0 && countryFlag) {
                    flagProfile = (personalAllowed || personalDetailsAllowed) && checkHRLicenseType();
                } else if (countryType == 2 && countryFlag) {
                    flagProfile = checkHRLicenseType();
                } else {
                    flagProfile = personalAllowed || personalDetailsAllowed;
                }
                if (flagProfile && !presenter.isGroupUser(this)) {
                    UpgradedDashboardObject object = new UpgradedDashboardObject();
                    object.moduleID = 8;
                    object.imageName = R.drawable.ic_upgraded_profile_icon;
                    object.moduleName = "Personal Particular";
                    dashboardItems.add(object);
                }

                boolean isfwa = false;
                if (countryType == 0 || countryType == 1) {
                    boolean isCheckedFwa = SharedPreferences.getBoolean(this, getString(R.string.sp_app), "EnableFWAMobile", false) && checkLeaveLicense();
                    if (isCheckedFwa && !presenter.isGroupUser(this))
                        isfwa = true;
                }
                if (isfwa) {
                    UpgradedDashboardObject fwaObject = new UpgradedDashboardObject();
                    fwaObject.moduleID = 17;
                    fwaObject.imageName = R.drawable.fwa_icon;
                    fwaObject.moduleName = getString(R.string.fwa);
                    dashboardItems.add(fwaObject);
                }

                // Rewards
                boolean isRewardLicence = false;
                isRewardLicence = SharedPreferences.getBoolean(this, getString(R.string.sp_app), getString(R.string.sp_reward_licence), false);
                if ((countryType == 0 || countryType == 2 || countryType == 1) && isRewardLicence) {
                    UpgradedDashboardObject rewardObject = new UpgradedDashboardObject();
                    rewardObject.moduleID = 13;
                    rewardObject.imageName = R.drawable.ic_upgraded_reward;
                    rewardObject.moduleName = getString(R.string.app_dashboard_rewards);
                    dashboardItems.add(rewardObject);
                }


                boolean isEnterPriseHr = false;
                // Same enterprise-or-professional HR test as the logged-in flag, here used only
                // for Grievance.
                isEnterPriseHr = DateRangeAlertListener.getBooleanPref(this, R.string.sp_apphr, getApplicationContext(), getApplicationContext().getString(R.string.sp_app)) && (DateRangeAlertListener.getBooleanPref(this, R.string.sp_apphr_enterprice_LicenceType, getApplicationContext(), getApplicationContext().getString(R.string.sp_app)) || DateRangeAlertListener.getBooleanPref(this, R.string.sp_apphr_professional_LicenceType, getApplicationContext(), getApplicationContext().getString(R.string.sp_app)));

                boolean isApprover = SharedPreferences.getBoolean(getApplicationContext(), getApplicationContext().getString(R.string.sp_app), "ehr_approver");
                // Country types 0 and 2 need the HR license plus a super-admin or approver flag; 1
                // and 4 need only the ehr_approver or grievance approver preference, with no
                // license check; any other type never shows Grievance.
                if (Utility.getCountryType(this) == 0 || Utility.getCountryType(this) == 2) {
                    if (isEnterPriseHr) {
                        boolean grievanceApproverFlag = SharedPreferences.getBoolean(this, getString(R.string.sp_app), getString(R.string.grievanceApprover_sp));
                        int grievancePayRollApproverFlag = SharedPreferences.getInteger(this, getString(R.string.sp_app), getString(R.string.grievancePayRollApprover_sp));
                        boolean ehrSuperAdminLogin = SharedPreferences.getBoolean(this, getString(R.string.sp_app), "ehr_superadmin_login");
                        if (ehrSuperAdminLogin || grievanceApproverFlag || (grievancePayRollApproverFlag != 0)) {
                            UpgradedDashboardObject grievanceObject = new UpgradedDashboardObject();
                            grievanceObject.moduleID = 12;
                            grievanceObject.imageName = R.drawable.ic_upgraded_grievance;
                            grievanceObject.moduleName = "Grievance";
                            dashboardItems.add(grievanceObject);
                        }
                    }
                } else if (Utility.getCountryType(this) == 1 || Utility.getCountryType(this) == 4) {

                    if (isApprover || SharedPreferences.getBoolean(this, getString(R.string.sp_app), getString(R.string.grievanceApprover_sp))) {
                        UpgradedDashboardObject grievanceObject = new UpgradedDashboardObject();
                        grievanceObject.moduleID = 12;
                        grievanceObject.imageName = R.drawable.ic_upgraded_grievance;
                        grievanceObject.moduleName = "Grievance";
                        dashboardItems.add(grievanceObject);
                    }
                }

            }

            // The AI assistant module is appended last for country type 0 with chatbot access,
            // whatever the login status, so it always follows every other module.
            if (countryType == 0 && SharedPreferences.getBoolean(getApplicationContext(), getString(R.string.sp_app), getString(R.string.infochatbotaccess))) {
                UpgradedDashboardObject object = new UpgradedDashboardObject();
                object.moduleID = 16;
                object.imageName = R.drawable.ai_gif_image;
                object.moduleName = getString(R.string.info_tech_ai);
                dashboardItems.add(object);
            }

            dashboardAdapter.notifyDataSetChanged();

        } else {
            // In kiosk mode the grid is cut to just Attendance, and only for a licensed, non-group
            // user; with no license it is left empty.
            dashboardItems.clear();
            if (checkAttendanceLicense() && !presenter.isGroupUser(this)) {
                UpgradedDashboardObject object = new UpgradedDashboardObject();
                object.moduleID = 1;
                object.imageName = R.drawable.ic_upgraded_attendance;
                object.moduleName = "Attendance";
                dashboardItems.add(object);
            }
            dashboardAdapter.notifyDataSetChanged();
        }


        // Country type 1 hides both refer-and-earn layouts unless isShowReferAndEarn is set;
        // otherwise country type 0 uses the first layout and every other type uses the second.
        if (countryType == 1 && !SharedPreferences.getBoolean(this, getString(R.string.sp_app), "isShowReferAndEarn")) {
            findViewById(R.ViewIds.refer_earn_lay).setVisibility(View.GONE);
            findViewById(R.ViewIds.refer_earn_lay1).setVisibility(View.GONE);
        } else {
            if (countryType == 0) {
                findViewById(R.ViewIds.refer_earn_lay).setVisibility(View.VISIBLE);
                findViewById(R.ViewIds.refer_earn_lay1).setVisibility(View.GONE);
            } else {
                findViewById(R.ViewIds.refer_earn_lay).setVisibility(View.GONE);
                findViewById(R.ViewIds.refer_earn_lay1).setVisibility(View.VISIBLE);
            }
            // The refer button is enabled by the settings-kiosk check, and that same result is
            // saved under "refer_earn" so other screens can read it.
            findViewById(R.ViewIds.refer_earn_btn).setEnabled(checkSettingsKiosk());
            SharedPreferences.set(this, getString(R.string.sp_app), "refer_earn", checkSettingsKiosk().booleanValue());

        }


        CardView otpGeneration = (CardView) findViewById(R.ViewIds.otp_db_lay);
        // The OTP card shows only when two-factor is on and the device is trusted; it is dimmed to
        // half opacity whenever the settings-kiosk check fails, even if hidden.
        if (Utility.get2FAStatus(this) && Utility.getTrustedStatus(this)) {
            otpGeneration.setVisibility(View.VISIBLE);
        } else {
            otpGeneration.setVisibility(View.GONE);
        }
        if (!checkSettingsKiosk())
            otpGeneration.setAlpha(0.5f);

        if (presenter.isKioskMode(getApplicationContext())) {
            permissionText.setText(getString(R.string.dahboard_permission_view));
        }

        TextView textView = (TextView) findViewById(R.ViewIds.employee_name_text_view);
        // The greeting joins the stored employee name between a fixed prefix and an exclamation
        // mark.
        textView.setText("HELLO, " + SharedPreferences.getString(this, getString(R.string.sp_app), getString(R.string.sp_employeename)) + "!");

        TextView mCompanyName = (TextView) findViewById(R.ViewIds.company_name_text_view);
        mCompanyName.setText(SharedPreferences.getString(this, getString(R.string.sp_app), getString(R.string.sp_companyname)));

        String imag = SharedPreferences.getString(this, getString(R.string.sp_app), getString(R.string.sp_companyLogo));
        // A missing or empty logo preference goes straight to the bundled drawable fallback at the
        // bottom.
        if (imag != null && !imag.isEmpty()) {

            byte[] decodedString = Base64.decode(imag, Base64.DEFAULT);
            // decodeByteArray returns null for bytes that are not a valid image, which leads to
            // the drawable fallback below.
            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);

            if (decodedByte != null) {
                // Integer division is used, so a 300 by 140 logo gives 140 < 150 and is stretched
                // with FIT_XY, while a 300 by 150 logo is not wider than twice its height and
                // keeps its aspect with FIT_CENTER.
                if (decodedByte.getHeight() < decodedByte.getWidth() / 2) {
                    ((ImageView) findViewById(R.ViewIds.app_logo)).setScaleType(ImageView.ScaleType.FIT_XY);
                } else {
                    ((ImageView) findViewById(R.ViewIds.app_logo)).setScaleType(ImageView.ScaleType.FIT_CENTER);
                }
                String accountGuid
                        = Utility.getGUID(this);
                Bitmap bitmapNew = null;
                // For these two account GUIDs the full decoded bitmap is tried first and resized
                // only if setting it throws, OutOfMemoryError included; every other account always
                // gets the resized bitmap.
                if (accountGuid != null && !accountGuid.isEmpty() &&
                        (accountGuid.equalsIgnoreCase("813314CC-4888-4796-9A09-F997BD5890C4")
                                || accountGuid.equalsIgnoreCase("fb43db5f-416b-4a2a-abc4-58845d537436"))) {
                    try {
                        ((ImageView) findViewById(R.ViewIds.app_logo)).setImageBitmap(decodedByte);
                    } catch (OutOfMemoryError | Exception ex) {
                        bitmapNew = Utility.resizeBitMap(decodedByte, 2024);
                        ((ImageView) findViewById(R.ViewIds.app_logo)).setImageBitmap(bitmapNew);
                    }
                } else {
                    bitmapNew = Utility.resizeBitMap(decodedByte, 2024);
                    ((ImageView) findViewById(R.ViewIds.app_logo)).setImageBitmap(bitmapNew);
                }

            } else {
                // An undecodable logo falls back by the country type from Utility, while the
                // empty-logo case below reads the country type from preferences directly; both
                // pick the same drawable for type 4.
                if (Utility.getCountryType(this) == 4) {
                    ((AppCompatImageView) findViewById(R.ViewIds.app_logo)).setImageResource(R.drawable.digisme_logo);
                } else {
                    ((AppCompatImageView) findViewById(R.ViewIds.app_logo)).setImageResource(R.drawable.infotech_new_logo);
                }
            }
        } else {
            if (SharedPreferences.getInteger(this, getString(R.string.sp_app), getString(R.string.sp_country_type)) == 4) {
                ((AppCompatImageView) findViewById(R.ViewIds.app_logo)).setImageResource(R.drawable.digisme_logo);
            } else {
                ((AppCompatImageView) findViewById(R.ViewIds.app_logo)).setImageResource(R.drawable.infotech_new_logo);
            }
        }
    }

}
