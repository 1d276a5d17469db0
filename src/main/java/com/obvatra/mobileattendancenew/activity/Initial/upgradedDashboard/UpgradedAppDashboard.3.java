/*
 * Runs a dashboard activity that answers callbacks from its adapter and voice module by opening
 * dialogs and flows for referral, logout, authentication and attendance, and decides which modules
 * it may offer. The licence checks combine module and licence-type flags from PrefHelper with
 * country type and new or renewed customer flags in shared preferences. Most of them then force
 * false through presenter.isKioskMode, so presenter must be assigned before any check runs.
 * checkAttendanceLicense also reads the attendanceEnabled and loginRequired fields. checkEmpStatus
 * reads the stored user profile from Realm and blocks the user with a logout dialog when login is
 * not allowed.
 */
package com.obvatra.mobileattendancenew.activity.Initial.upgradedDashboard;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import androidx.viewpager.widget.ViewPager;

import com.obvatra.customviews.utils.SharedPreferences;
import com.obvatra.mobileattendancenew.R;
import com.obvatra.mobileattendancenew.activity.ReferandEarn.ReferEarnFragment;
import com.obvatra.mobileattendancenew.activity.base.BaseActivity;
import com.obvatra.mobileattendancenew.adaptor.upgradedashboard.UpgradedDashboardAdapter;
import com.obvatra.mobileattendancenew.common.AlertHandler;
import com.obvatra.mobileattendancenew.common.Utility;
import com.obvatra.mobileattendancenew.models.realm.leave.UserProfileObject;
import com.obvatra.mobileattendancenew.voice.DashboardBottomSheetCommandsFrag;
import com.obvatra.mobileattendancenew.voice.VoiceModule;
import com.microsoft.identity.client.IAccount;
import com.microsoft.identity.client.ISingleAccountPublicClientApplication;

import io.realm.Realm;
import io.realm.RealmResults;

import unnamed.LogoutClickListener;
import unnamed.SoftUpdateClickListener;
import unnamed.NoClickListener;
import unnamed.PermissionDialogClickListener3;
import unnamed.PrefHelper;

/**
 * Also listens for clicks and ViewPager page changes, and receives dashboard actions from
 * UpgradedDashboardAdapter and VoiceModule through the On* callbacks below.
 */
public class UpgradedAppDashboard extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener, UpgradedDashboardAdapter.UpgradedDashboardAdapterClickListner, VoiceModule.VoiceInterfaceDataPassingToDashboard {

    public static final int REQUEST_CODE_QR;
    public UpgradedAppDashBoardPresenter presenter;
    public String selectedValue;
    public ISingleAccountPublicClientApplication msalClient;
    public IAccount msalAccount;
    public ReferEarnFragment referEarnFragment;
    public final String[] itemNames;
    public DashboardBottomSheetCommandsFrag commandsFragment;
    /**
     * Boxed flag that checkAttendanceLicense unboxes, so it must hold a value before that method
     * is called.
     */
    public Boolean attendanceEnabled;
    public boolean accessDenied;
    public boolean attendanceFlag;
    /**
     * Boxed like attendanceEnabled and read by checkAttendanceLicense, so it must also be set
     * before that call.
     */
    public Boolean loginRequired;
    public final int requestCode;
    /**
     * Set together with authForIncomeTax just before launchAuthentication, so both hold the values
     * OnDeviceLoginAuthenticationCheck chooses.
     */
    public Boolean authForPayslip;
    public Boolean authForIncomeTax;

    /**
     * Offers an optional update without blocking the user.
     */
    public final void checkForSoftUpdate() {
        String latestVersion = SharedPreferences.getString(this, getString(R.string.sp_app), "latestVersion");
        // Nothing is shown when no latest version was stored or it is empty. The dialog only
        // appears when Utility.checkVersionNumber returns false for the stored value.
        if (latestVersion != null && !latestVersion.isEmpty() && !Utility.checkVersionNumber(latestVersion, this)) {
            AlertHandler.showAlertDialogSoftUpdate(getString(R.string.soft_version_update_text), "", getString(R.string.update), getString(R.string.later), this, new SoftUpdateClickListener(this));
        }
    }

    @Override
    public void OnMakeReferDialogShow() {
        // Any failure while creating or showing the fragment is swallowed, so the referral sheet
        // simply does not appear.
        try {
            // The fragment is created once and reused on later calls.
            if (referEarnFragment == null) {
                referEarnFragment = ReferEarnFragment.newInstance(true);
            }
            // Calling show on a fragment that is already added would throw, so a repeated tap
            // while the sheet is open does nothing.
            if (referEarnFragment != null && !referEarnFragment.isAdded()) {
                referEarnFragment.show(getSupportFragmentManager(), "Check Refer Fragment");
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void OnMakeFragmentNull() {
        // Dismisses the voice command sheet before dropping the reference, so a stale fragment is
        // not kept after it closes.
        if (commandsFragment != null) {
            commandsFragment.dismiss();
        }
        if (commandsFragment != null) {
            commandsFragment = null;
        }
    }

    @Override
    public void OnLogOutDialog() {
        AlertDialog.Builder whoControlDialog = new AlertDialog.Builder(this);
        whoControlDialog.setMessage(getString(R.string.app_dashboard_logout_confirmation));
        whoControlDialog.setPositiveButton(R.string.yes, new PermissionDialogClickListener3(this, 1));
        whoControlDialog.setNegativeButton(R.string.no, new NoClickListener());
        Dialog dialog = whoControlDialog.create();
        // Showing a dialog on a finishing activity fails because its window is gone, so the dialog
        // is skipped in that case.
        if (!isFinishing()) {
            dialog.show();
        }
    }

    @Override
    public void OnshowDialogAttendanceEnabled() {
        showDialogAttendanceEnabled();
    }

    @Override
    public void OndoLogout() {
        doLogout();
    }

    @Override
    public void OnserverUTCTime() {
        startTwoFactorLogin();
    }

    @Override
    public void OnDeviceLoginAuthenticationCheck() {
        // Chooses the payslip path for the authentication launched next, with income tax turned
        // off.
        authForPayslip = true;
        authForIncomeTax = false;
        launchAuthentication();
    }

    @Override
    public void OnBeforeLogoutSaveData() {
        loadPreferences();
    }

    @Override
    public void OnprocessComment() {
        // Asks for the login password with verify and cancel buttons, and passes 20001 through to
        // processComment.
        processComment(getString(R.string.textVerify), getString(R.string.Cancel), getString(R.string.textEnterLoginPassword), 20001);
    }

    @Override
    public void OnshowDialogNoAccess() {
        showDialogNoAccess();
    }

    /**
     * Requires the payroll flag plus a licence type. Because && binds tighter than ||, this reads
     * payroll && (enterprise || (professional && country_type == 0)). For example, payroll with
     * professional type is true only when country_type is 0, while payroll with enterprise type is
     * true for any country.
     */
    public Boolean checkPayRolLicenseType() {
        int country_type = SharedPreferences.getInteger(this, getString(R.string.sp_app), getString(R.string.sp_country_type));
        boolean isPayrollLicense = (PrefHelper.getFlag(this, R.string.sp_apppayroll, getApplicationContext(), getApplicationContext().getString(R.string.sp_app)) && (PrefHelper.getFlag(this, R.string.sp_apppayroll_enterprice_LicenceType, getApplicationContext(), getApplicationContext().getString(R.string.sp_app)) ||
                PrefHelper.getFlag(this, R.string.sp_apppayroll_professional_LicenceType, getApplicationContext(), getApplicationContext().getString(R.string.sp_app)) && country_type == 0));
        // Kiosk mode hides the module whatever the licence flags say.
        if (presenter.isKioskMode(getApplicationContext())) {
            isPayrollLicense = false;
        }
        return isPayrollLicense;
    }

    /**
     * A country_type of 1 with a new or renewed customer goes to
     * checkMALExistingNewCustPayrollEnterpriseLogic. Every other case needs both the payroll flag
     * and the enterprise type.
     */
    public Boolean checkPayrolLicenseEnterprise() {
        int country_type = SharedPreferences.getInteger(getApplicationContext(), getApplicationContext().getString(R.string.sp_app), getApplicationContext().getString(R.string.sp_country_type));
        boolean is_new_Customer = SharedPreferences.getBoolean(getApplicationContext(), getApplicationContext().getString(R.string.sp_app), "is_new_customer_mobile_user", false);
        boolean is_renewed_customer = SharedPreferences.getBoolean(getApplicationContext(), getApplicationContext().getString(R.string.sp_app), "is_renewed_mobile_user", false);
        boolean isPayrollLicense = true;
        if (country_type == 1 && (is_new_Customer || is_renewed_customer)) {
            isPayrollLicense = checkMALExistingNewCustPayrollEnterpriseLogic();
        } else if (PrefHelper.getFlag(this, R.string.sp_apppayroll, getApplicationContext(), getApplicationContext().getString(R.string.sp_app)) && PrefHelper.getFlag(this, R.string.sp_apppayroll_enterprice_LicenceType, getApplicationContext(), getApplicationContext().getString(R.string.sp_app))) {
            isPayrollLicense = true;
        } else {
            isPayrollLicense = false;
        }
        if (presenter.isKioskMode(getApplicationContext())) {
            isPayrollLicense = false;
        }
        return isPayrollLicense;
    }

    /**
     * Unlike the other payroll checks, this one does not consult kiosk mode. It needs the payroll
     * flag, the enterprise type and a country_type of 0.
     */
    public Boolean checkPayRolLicenseTypeForMoreOption() {
        int country_type = SharedPreferences.getInteger(this, getString(R.string.sp_app), getString(R.string.sp_country_type));
        boolean isPayrollLicense = (PrefHelper.getFlag(this, R.string.sp_apppayroll, getApplicationContext(), getApplicationContext().getString(R.string.sp_app)) && (PrefHelper.getFlag(this, R.string.sp_apppayroll_enterprice_LicenceType, getApplicationContext(), getApplicationContext().getString(R.string.sp_app)) && country_type == 0));
        return isPayrollLicense;
    }

    /**
     * The answer depends on country_type and customer status.
     */
    public Boolean checkPayRolLicenseTypeMemo() {
        int country_type = SharedPreferences.getInteger(getApplicationContext(), getApplicationContext().getString(R.string.sp_app), getApplicationContext().getString(R.string.sp_country_type));
        boolean is_new_Customer = SharedPreferences.getBoolean(getApplicationContext(), getApplicationContext().getString(R.string.sp_app), "is_new_customer_mobile_user", false);
        boolean is_renewed_customer = SharedPreferences.getBoolean(getApplicationContext(), getApplicationContext().getString(R.string.sp_app), "is_renewed_mobile_user", false);
        boolean isPayrollLicense = true;
        // For country_type 1 with a new or renewed customer, the result is true when the HR flag
        // comes with an enterprise or professional type, or the payroll flag does. The third
        // operand also needs the HR condition, so it cannot add a case the first one misses.
        if (country_type == 1 && (is_new_Customer || is_renewed_customer)) {
            isPayrollLicense = (PrefHelper.getFlag(this, R.string.sp_apphr, getApplicationContext(), getApplicationContext().getString(R.string.sp_app)) && (PrefHelper.getFlag(this, R.string.sp_apphr_enterprice_LicenceType, getApplicationContext(), getApplicationContext().getString(R.string.sp_app)) || PrefHelper.getFlag(this, R.string.sp_apphr_professional_LicenceType, getApplicationContext(), getApplicationContext().getString(R.string.sp_app)))) ||
                    (PrefHelper.getFlag(this, R.string.sp_apppayroll, getApplicationContext(), getApplicationContext().getString(R.string.sp_app)) && (PrefHelper.getFlag(this, R.string.sp_apppayroll_enterprice_LicenceType, getApplicationContext(), getApplicationContext().getString(R.string.sp_app)) || PrefHelper.getFlag(this, R.string.sp_apppayroll_professional_LicenceType, getApplicationContext(), getApplicationContext().getString(R.string.sp_app)))) ||
                    (PrefHelper.getFlag(this, R.string.sp_apphr, getApplicationContext(), getApplicationContext().getString(R.string.sp_app)) && (PrefHelper.getFlag(this, R.string.sp_apphr_enterprice_LicenceType, getApplicationContext(), getApplicationContext().getString(R.string.sp_app)) || PrefHelper.getFlag(this, R.string.sp_apphr_professional_LicenceType, getApplicationContext(), getApplicationContext().getString(R.string.sp_app))) && (PrefHelper.getFlag(this, R.string.sp_apppayroll_ultimate_LicenceType, getApplicationContext(), getApplicationContext().getString(R.string.sp_app))));
        } else if (country_type == 2) {
            // For country_type 2, only payroll with the enterprise type qualifies.
            isPayrollLicense = (PrefHelper.getFlag(this, R.string.sp_apppayroll, getApplicationContext(), getApplicationContext().getString(R.string.sp_app)) && PrefHelper.getFlag(this, R.string.sp_apppayroll_enterprice_LicenceType, getApplicationContext(), getApplicationContext().getString(R.string.sp_app)));
        } else {
            // In every other case, payroll with either the enterprise or the professional type
            // qualifies.
            isPayrollLicense = (PrefHelper.getFlag(this, R.string.sp_apppayroll, getApplicationContext(), getApplicationContext().getString(R.string.sp_app)) && (PrefHelper.getFlag(this, R.string.sp_apppayroll_enterprice_LicenceType, getApplicationContext(), getApplicationContext().getString(R.string.sp_app)) || PrefHelper.getFlag(this, R.string.sp_apppayroll_professional_LicenceType, getApplicationContext(), getApplicationContext().getString(R.string.sp_app))));
        }
        if (presenter.isKioskMode(getApplicationContext())) {
            isPayrollLicense = false;
        }
        return isPayrollLicense;
    }

    /**
     * True when the HR flag is set together with an enterprise or professional HR type. The local
     * name says payroll, but the flags read here are the HR ones.
     */
    public Boolean checkHRLicenseType() {
        boolean isPayrollLicense = (PrefHelper.getFlag(this, R.string.sp_apphr, getApplicationContext(), getApplicationContext().getString(R.string.sp_app)) && (PrefHelper.getFlag(this, R.string.sp_apphr_enterprice_LicenceType, getApplicationContext(), getApplicationContext().getString(R.string.sp_app)) || PrefHelper.getFlag(this, R.string.sp_apphr_professional_LicenceType, getApplicationContext(), getApplicationContext().getString(R.string.sp_app))));
        if (presenter.isKioskMode(getApplicationContext())) {
            isPayrollLicense = false;
        }
        return isPayrollLicense;
    }

    /**
     * Does not check kiosk mode itself. checkPayrolLicenseEnterprise applies that override after
     * calling it.
     */
    public Boolean checkMALExistingNewCustPayrollEnterpriseLogic() {
        boolean is_new_Customer = SharedPreferences.getBoolean(getApplicationContext(), getApplicationContext().getString(R.string.sp_app), "is_new_customer_mobile_user", false);
        boolean is_renewed_customer = SharedPreferences.getBoolean(getApplicationContext(), getApplicationContext().getString(R.string.sp_app), "is_renewed_mobile_user", false);

        boolean ishrPayrolLicense = false;
        boolean ishrLicense;
        ishrLicense = (PrefHelper.getFlag(this, R.string.sp_apphr, getApplicationContext(), getApplicationContext().getString(R.string.sp_app)) && (PrefHelper.getFlag(this, R.string.sp_apphr_enterprice_LicenceType, getApplicationContext(), getApplicationContext().getString(R.string.sp_app)) || PrefHelper.getFlag(this, R.string.sp_apphr_professional_LicenceType, getApplicationContext(), getApplicationContext().getString(R.string.sp_app))));
        // Existing customers, neither new nor renewed, need payroll with the enterprise type.
        if (!is_new_Customer && !is_renewed_customer) {
            ishrPayrolLicense = (PrefHelper.getFlag(this, R.string.sp_apppayroll, getApplicationContext(), getApplicationContext().getString(R.string.sp_app)) && PrefHelper.getFlag(this, R.string.sp_apppayroll_enterprice_LicenceType, getApplicationContext(), getApplicationContext().getString(R.string.sp_app)));
        } else {
            // This reads as ishrLicense || (payroll && (enterprise || (ultimate && ishrLicense))).
            // For example, the HR flag with the professional type is enough on its own, while the
            // payroll flag with only the ultimate type counts only when ishrLicense is also true.
            ishrPayrolLicense = (PrefHelper.getFlag(this, R.string.sp_apphr, getApplicationContext(), getApplicationContext().getString(R.string.sp_app)) && (PrefHelper.getFlag(this, R.string.sp_apphr_enterprice_LicenceType, getApplicationContext(), getApplicationContext().getString(R.string.sp_app)) || PrefHelper.getFlag(this, R.string.sp_apphr_professional_LicenceType, getApplicationContext(), getApplicationContext().getString(R.string.sp_app)))) || PrefHelper.getFlag(this, R.string.sp_apppayroll, getApplicationContext(), getApplicationContext().getString(R.string.sp_app)) && (PrefHelper.getFlag(this, R.string.sp_apppayroll_enterprice_LicenceType, getApplicationContext(), getApplicationContext().getString(R.string.sp_app)) || PrefHelper.getFlag(this, R.string.sp_apppayroll_ultimate_LicenceType, getApplicationContext(), getApplicationContext().getString(R.string.sp_app)) && ishrLicense);
        }
        return ishrPayrolLicense;
    }

    /**
     * A single module flag decides this, overridden to false in kiosk mode.
     */
    public boolean checkLeaveLicense() {
        boolean isLeaveLicense = (PrefHelper.getFlag(this, R.string.sp_appleave, getApplicationContext(), getApplicationContext().getString(R.string.sp_app)));
        if (presenter.isKioskMode(getApplicationContext())) {
            isLeaveLicense = false;
        }
        return isLeaveLicense;
    }

    public boolean checkAttendanceLicense() {
        // Defaults to "no" when the stored right is missing, so the string checks further down
        // never see null.
        String tmsLicense = "no";
        if (SharedPreferences.getString(this, getString(R.string.sp_app), "tms_app_right") != null) {
            tmsLicense = SharedPreferences.getString(this, getString(R.string.sp_app), "tms_app_right");
        }
        // Any one of the attendance, TMS or schedule flags grants the licence by default.
        boolean isAttendanceLicense = (PrefHelper.getFlag(this, R.string.sp_appattendance, getApplicationContext(), getApplicationContext().getString(R.string.sp_app)) ||
                PrefHelper.getFlag(this, R.string.sp_apptms, getApplicationContext(), getApplicationContext().getString(R.string.sp_app)) ||
                PrefHelper.getFlag(this, R.string.sp_appSchedule, getApplicationContext(), getApplicationContext().getString(R.string.sp_app)));
        // No attendance licence, but TMS or schedule licence present
        if (!PrefHelper.getFlag(this, R.string.sp_appattendance, getApplicationContext(), getApplicationContext().getString(R.string.sp_app))
                && (PrefHelper.getFlag(this, R.string.sp_apptms, getApplicationContext(), getApplicationContext().getString(R.string.sp_app)) || PrefHelper.getFlag(this, R.string.sp_appSchedule, getApplicationContext(), getApplicationContext().getString(R.string.sp_app)))) {
            // When attendance is disabled, loginRequired decides first. If it is false, the TMS or
            // schedule flag is used, and inside this branch one of them is known to be set.
            if (!attendanceEnabled) {
                isAttendanceLicense = loginRequired;
                if (!loginRequired) {
                    isAttendanceLicense =
                            (PrefHelper.getFlag(this,
                                    R.string.sp_apptms,
                                    getApplicationContext(),
                                    getApplicationContext().getString(R.string.sp_app)) ||
                                    PrefHelper.getFlag(this,
                                            R.string.sp_appSchedule,
                                            getApplicationContext(),
                                            getApplicationContext().getString(R.string.sp_app)));
                }
            }
            // A TMS right other than empty or "no" (compared ignoring case) returns true directly
            // when login is not required and attendance is disabled.
            if (!loginRequired && !attendanceEnabled && !tmsLicense.isEmpty() && !tmsLicense.equalsIgnoreCase("no")) {
                return true;
            }
        }
        return isAttendanceLicense;
    }

    public boolean checkClaimLicense() {
        boolean isClaimLicense = (PrefHelper.getFlag(this, R.string.sp_claim, getApplicationContext(), getApplicationContext().getString(R.string.sp_app)));
        if (presenter.isKioskMode(getApplicationContext())) {
            isClaimLicense = false;
        }
        return isClaimLicense;
    }

    /**
     * Must run on a thread that may show dialogs, because the AlertDialog is built inside the
     * transaction callback.
     */
    public void checkEmpStatus() {
        Realm realmcheckemp=null;
        try {
            // The Realm obtained here is closed in the finally block, even if the transaction
            // throws.
            realmcheckemp = Realm.getDefaultInstance();
            realmcheckemp.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    RealmResults<UserProfileObject> userdetails = realm.where(UserProfileObject.class).findAll();
                    // With no stored profile, the user is left alone.
                    if (userdetails.isEmpty()) {
                        return;
                    }
                    // Only the first stored profile is consulted.
                    UserProfileObject userProfileObject = userdetails.get(0);
                    try {
                        // If reading allowLogin throws, the method returns without blocking the
                        // user, just as it does when login is allowed.
                        if (userProfileObject.realmGet$allowLogin()) {
                            return;
                        }
                    } catch (Exception e) {
                        return;
                    }
                    // The dialog cannot be cancelled, so its only way out is OK, which hands
                    // control to LogoutClickListener.
                    new AlertDialog.Builder(UpgradedAppDashboard.this)
                            .setMessage(getString(R.string.authorized_failed))
                            .setCancelable(false).setPositiveButton("OK", new LogoutClickListener(UpgradedAppDashboard.this))
                            .show();
                }
            });
        } finally {
            if (realmcheckemp != null) {
                realmcheckemp.close();
            }
        }
    }
}
