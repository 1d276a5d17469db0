/*
 * Routes taps on dashboard module tiles to the matching feature screens, after a chain of checks
 * on stored preferences, licence flags, login state and network. onApplicationModuleClicked
 * selects a branch by the tile's moduleID. Each branch first tests stored login status or a
 * per-module allowed flag, then whether the QR code screen should be shown instead, then licence
 * and group-user checks, and finally connectivity or extra authentication. The fields hold state
 * set outside this code (country type, allowed flags, grievance count) and are read by the router.
 * The profile image tap and the back key are handled separately, and back also writes two
 * logout-related preferences before closing the task.
 */
package com.obvatra.mobileattendancenew.activity.Initial.upgradedDashboard;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewpager.widget.ViewPager;
import com.obvatra.customviews.utils.SharedPreferences;
import com.obvatra.mobileattendancenew.R;
import com.obvatra.mobileattendancenew.activity.Initial.AppDashBoardPresenter;
import com.obvatra.mobileattendancenew.activity.Initial.ProfileImageActivity;
import com.obvatra.mobileattendancenew.activity.attendance.AttendanceMainActivity;
import com.obvatra.mobileattendancenew.activity.base.BaseActivity;
import com.obvatra.mobileattendancenew.activity.claim.ClaimMainActivity;
import com.obvatra.mobileattendancenew.activity.incometax.IncomeTaxMainActivity;
import com.obvatra.mobileattendancenew.activity.incometax.InvestmentDeclarationActivity;
import com.obvatra.mobileattendancenew.activity.leave.LeaveMainActivity;
import com.obvatra.mobileattendancenew.activity.messages.MessagesMainActivity;
import com.obvatra.mobileattendancenew.activity.payslip.PayslipMainActivity;
import com.obvatra.mobileattendancenew.activity.policy.CompanyPoliciesMainActivity;
import com.obvatra.mobileattendancenew.activity.profile.PersonalParticularsActivity;
import com.obvatra.mobileattendancenew.activity.rewards.RewardsActivity;
import com.obvatra.mobileattendancenew.adaptor.upgradedashboard.UpgradedDashboardAdapter;
import com.obvatra.mobileattendancenew.adaptor.upgradedashboard.UpgradedDashboardObject;
import com.obvatra.mobileattendancenew.chatbot.ChatDetailsActivity;
import com.obvatra.mobileattendancenew.common.AlertHandler;
import com.obvatra.mobileattendancenew.common.Utility;
import com.obvatra.mobileattendancenew.flexibleLeave.activity.FlexiWorkMainActivity;
import com.obvatra.mobileattendancenew.grievance.ui.GrievancesMainActivity;
import com.obvatra.mobileattendancenew.meetingRoomModule.MeetingRoomMainActivity;
import com.obvatra.mobileattendancenew.trainingManagement.ui.TrainingMainActivity;
import com.obvatra.mobileattendancenew.voice.VoiceModule;
import unnamed.ActivityNavigator;
import unnamed.DateRangeAlertListener;

/**
 * The activity registers itself as the listener for clicks, page changes, tile taps and voice
 * data, so every handler below shares the same fields and presenters.
 */
public class UpgradedAppDashboard extends BaseActivity implements
        View.OnClickListener, ViewPager.OnPageChangeListener, UpgradedDashboardAdapter.UpgradedDashboardAdapterClickListner, VoiceModule.VoiceInterfaceDataPassingToDashboard {

    /**
     * Passed to startActivityForResult when the profile image view is tapped, so a result handler
     * can tell that return apart from others.
     */
    public final int profileImageRequestCode;
    public final String[] requiredPermissions;

    /**
     * In the code here it is used only by module 1 to fetch the employee face image. User details,
     * kiosk mode and group-user checks go through presenter instead.
     */
    public AppDashBoardPresenter appDashBoardPresenter;
    /**
     * While this container is visible, onApplicationModuleClicked ignores every tile tap.
     */
    public ViewGroup announcementContainer;
    public UpgradedAppDashBoardPresenter presenter;
    /**
     * Forwarded unchanged as an Intent extra to the more screen and the grievance screen, so it
     * may arrive there as null if it was never assigned.
     */
    public String grievanceCount;
    /**
     * Set to true at the start of every accepted tile tap and every profile image tap, before any
     * check runs, so it is true even when the tap ends in an alert.
     */
    public boolean isSettingsOpened;

    public boolean accessDenied;
    /**
     * Like attendanceAllowed and the personal flags, this lets its module pass the login gate
     * without stored login status. Payslip, income tax and policies have no such flag and always
     * need the stored status.
     */
    public boolean leaveAllowed;
    public boolean claimAllowed;
    public boolean attendanceAllowed;
    public boolean personalAllowed;
    public boolean personalDetailsAllowed;
    public boolean attendanceFlag;
    /**
     * When countryType is 0 or 2 and this is true, modules 6, 7 and 8 check only the HR licence.
     */
    public boolean countryFlag;
    public Boolean loginRequired;
    /**
     * authForPayslip and authForIncomeTax are always set as an opposite pair just before
     * launchAuthentication, so after that call exactly one of them is true.
     */
    public Boolean authForPayslip;
    public Boolean authForIncomeTax;
    /**
     * Drives the licence rules of modules 6 to 8 and the rewards gate of module 13. Modules 1, 5,
     * 6 and 8 also call Utility.getCountryType(this), so the two values must agree for routing to
     * stay consistent.
     */
    public int countryType;

    /**
     * Picks a branch by object.moduleID. The first failing check decides the outcome: a
     * login-required alert, the QR code screen, a licence-unavailable alert or a no-internet
     * dialog. Module IDs with no branch, such as 14 or 15, do nothing.
     */
    @Override
    public void onApplicationModuleClicked(Boolean fromMore, int position, UpgradedDashboardObject object) {
        if (announcementContainer.getVisibility() != View.VISIBLE) {
            isSettingsOpened = true;
            // Attendance passes the login gate if any of these holds: stored login status,
            // attendanceAllowed, or Utility.isAttendancecheck.
            if (object.moduleID == 1) {

                if (SharedPreferences.getBoolean(getApplicationContext(), getString(R.string.sp_app), getString(R.string.login_user_status)) || attendanceAllowed || Utility.isAttendancecheck(this)) {
                    // User details are requested before the screen is chosen, whichever branch
                    // follows.
                    presenter.getUserDetails(this);
                    boolean b = SharedPreferences.getBoolean(this, getString(R.string.sp_app), getString(R.string.sp_selfie_required));
                    // For country type 0 outside kiosk mode, a progress dialog is shown and the
                    // face image is fetched with code 20003 instead of opening attendance
                    // directly. Every other case opens AttendanceMainActivity at once.
                    if (Utility.getCountryType(this) == 0 && !presenter.isKioskMode(this)) {
                        Utility.showProgressDialog(this, false);
                        appDashBoardPresenter.getEmployeeFaceImage(this, 20003);
                    } else {
                        ActivityNavigator.start(this, AttendanceMainActivity.class);
                    }
                } else {
                    showLoginRequiredAlert();
                }

            } else if (object.moduleID == 2) {
                if (SharedPreferences.getBoolean(getApplicationContext(), getString(R.string.sp_app), getString(R.string.login_user_status)) || leaveAllowed) {

                    // From module 2 through module 12, the QR code preference is checked before
                    // any licence check. When it is set, the QR screen replaces the module
                    // whatever the licences say.
                    if (SharedPreferences.getBoolean(this, getString(R.string.sp_app), getString(R.string.sp_show_qrcode))) {
                        showQrCodeScreen();
                    } else {
                        // Leave opens only if the leave licence preference passes
                        // DateRangeAlertListener.isPreferenceSet and the user is not a group user.
                        // Otherwise the licence alert is shown.
                        if (DateRangeAlertListener.isPreferenceSet(this, R.string.sp_appleave,
                                getApplicationContext(), getApplicationContext().getString(R.string.sp_app))
                                && !presenter.isGroupUser(this)) {
                            ActivityNavigator.start(this, LeaveMainActivity.class);
                        } else {
                            showLicenseUnavailableAlert();
                        }
                    }
                } else {
                    showLoginRequiredAlert();
                }
            } else if (object.moduleID == 3) {
                if (SharedPreferences.getBoolean(getApplicationContext(), getString(R.string.sp_app), getString(R.string.login_user_status)) || claimAllowed) {
                    if (SharedPreferences.getBoolean(this, getString(R.string.sp_app), getString(R.string.sp_show_qrcode))) {
                        showQrCodeScreen();
                    } else {
                        if (DateRangeAlertListener.isPreferenceSet(this, R.string.sp_claim,
                                getApplicationContext(), getApplicationContext().getString(R.string.sp_app))
                                && !presenter.isGroupUser(this)) {
                            ActivityNavigator.start(this, ClaimMainActivity.class);
                        } else {
                            showLicenseUnavailableAlert();
                        }
                    }
                } else {
                    showLoginRequiredAlert();
                }

            } else if (object.moduleID == 4) {
                // Payslip has no allowed-flag bypass: stored login status alone passes this gate.
                if (SharedPreferences.getBoolean(getApplicationContext(), getString(R.string.sp_app), getString(R.string.login_user_status))) {
                    if (SharedPreferences.getBoolean(this, getString(R.string.sp_app), getString(R.string.sp_show_qrcode))) {
                        showQrCodeScreen();
                    } else {
                        if (DateRangeAlertListener.isPreferenceSet(this, R.string.sp_apppayroll, getApplicationContext(),
                                getApplicationContext().getString(R.string.sp_app))
                                && !presenter.isGroupUser(this)) {
                            // Connectivity is checked after the licence check and before the
                            // secure-payslip preference, so an offline user never reaches
                            // authentication.
                            if (Utility.isOnline(this)) {
                                if (SharedPreferences.getBoolean(this, getString(R.string.sp_app), getString(R.string.sp_secure_payslip))) {
                                    // When the device is secure and the pattern-login preference
                                    // passes, device authentication is launched and the payslip
                                    // flag records which module asked for it.
                                    if (Utility.isDeviceSecure(getApplicationContext()) &&
                                            DateRangeAlertListener.isPreferenceSet(this, R.string.sp_pattern_login, getApplicationContext(), getApplicationContext().getString(R.string.sp_app))) {
                                        authForPayslip = true;
                                        authForIncomeTax = false;
                                        launchAuthentication();
                                    } else {
                                        // Fallback for a device that cannot authenticate. A user
                                        // who is not a Microsoft login and has a null or empty
                                        // singPassIdToken gets a password prompt with code 20001.
                                        // For example, a Microsoft login with no token skips the
                                        // prompt and opens payslips directly.
                                        Boolean isMicrosoftLogin = Utility.getIsMicrosoftLogin(this);
                                        String token = SharedPreferences.getString(this, getString(R.string.sp_app), "singPassIdToken");
                                        if (!isMicrosoftLogin && (token == null || token.isEmpty())) {
                                            processComment(getString(R.string.textVerify), getString(R.string.Cancel),
                                                    getString(R.string.textEnterLoginPassword), 20001);
                                        } else {
                                            ActivityNavigator.start(this, PayslipMainActivity.class);
                                        }
                                    }
                                } else {
                                    // With secure payslip switched off, an online, licensed user
                                    // opens payslips with no extra step.
                                    ActivityNavigator.start(this, PayslipMainActivity.class);
                                }
                            } else {
                                Utility.showNoInternetDialogue(this);
                            }
                        } else {
                            showLicenseUnavailableAlert();
                        }
                    }
                } else {
                    showLoginRequiredAlert();
                }
            } else if (object.moduleID == 5) {
                // Income tax runs the same gates as payslip, including the payroll licence, with
                // the two auth flags reversed.
                if (SharedPreferences.getBoolean(getApplicationContext(), getString(R.string.sp_app), getString(R.string.login_user_status))) {
                    if (SharedPreferences.getBoolean(this, getString(R.string.sp_app), getString(R.string.sp_show_qrcode))) {
                        showQrCodeScreen();
                    } else {
                        if (DateRangeAlertListener.isPreferenceSet(this, R.string.sp_apppayroll, getApplicationContext(),
                                getApplicationContext().getString(R.string.sp_app))
                                && !presenter.isGroupUser(this)) {
                            if (Utility.isOnline(this)) {
                                if (SharedPreferences.getBoolean(this, getString(R.string.sp_app), getString(R.string.sp_secure_payslip))) {
                                    if (Utility.isDeviceSecure(getApplicationContext()) &&
                                            DateRangeAlertListener.isPreferenceSet(this, R.string.sp_pattern_login, getApplicationContext(), getApplicationContext().getString(R.string.sp_app))) {
                                        authForIncomeTax = true;
                                        authForPayslip = false;
                                        launchAuthentication();
                                    } else {
                                        Boolean isMicrosoftLogin = Utility.getIsMicrosoftLogin(this);
                                        String token = SharedPreferences.getString(this, getString(R.string.sp_app), "singPassIdToken");
                                        if (!isMicrosoftLogin && (token == null || token.isEmpty())) {
                                            // Code 20002 here, against 20001 in module 4, is the
                                            // only difference between the two password prompts.
                                            processComment(getString(R.string.textVerify), getString(R.string.Cancel),
                                                    getString(R.string.textEnterLoginPassword), 20002);
                                        } else {
                                            // Country type 4 opens the investment declaration
                                            // screen. Every other type opens the income tax
                                            // screen. The same split is repeated for the
                                            // non-secure path below.
                                            if (Utility.getCountryType(this) != 4)
                                                ActivityNavigator.start(this, IncomeTaxMainActivity.class);
                                            else
                                                ActivityNavigator.start(this, InvestmentDeclarationActivity.class);
                                        }
                                    }
                                } else {
                                    if (Utility.getCountryType(this) != 4)
                                        ActivityNavigator.start(this, IncomeTaxMainActivity.class);
                                    else
                                        ActivityNavigator.start(this, InvestmentDeclarationActivity.class);
                                }
                            } else {
                                Utility.showNoInternetDialogue(this);
                            }
                        } else {
                            showLicenseUnavailableAlert();
                        }
                    }
                } else {
                    showLoginRequiredAlert();
                }
            } else if (object.moduleID == 6) {
                // Country type 0, read from Utility rather than the field, passes this gate even
                // without stored login status.
                if (SharedPreferences.getBoolean(getApplicationContext(), getString(R.string.sp_app), getString(R.string.login_user_status)) || Utility.getCountryType(this) == 0) {
                    if (SharedPreferences.getBoolean(this, getString(R.string.sp_app), getString(R.string.sp_show_qrcode))) {
                        showQrCodeScreen();
                    } else {
                        // The conditional expression is evaluated before the group-user test. For
                        // example, countryType 0 with countryFlag true needs only the HR licence,
                        // while countryType 1 needs the HR licence or checkPayRolLicenseTypeMemo.
                        if ((countryType == 4 || (countryType == 0 && countryFlag) || (countryType == 2 && countryFlag) ? checkHRLicenseType() :
                                checkHRLicenseType() || checkPayRolLicenseTypeMemo())
                                && !presenter.isGroupUser(this)) {
                            ActivityNavigator.start(this, MessagesMainActivity.class);
                        } else {
                            showLicenseUnavailableAlert();
                        }
                    }
                } else {
                    showLoginRequiredAlert();
                }
            } else if (object.moduleID == 7) {
                if (SharedPreferences.getBoolean(getApplicationContext(), getString(R.string.sp_app), getString(R.string.login_user_status))) {
                    if (SharedPreferences.getBoolean(this, getString(R.string.sp_app), getString(R.string.sp_show_qrcode))) {
                        showQrCodeScreen();
                    } else {
                        // Unlike modules 6 and 8, the non-flagged case here has no HR fallback.
                        // For example, countryType 1 relies on checkPayrolLicenseEnterprise alone.
                        if ((countryType == 4 || (countryType == 0 && countryFlag) || (countryType == 2 && countryFlag) ? checkHRLicenseType() :
                                checkPayrolLicenseEnterprise())
                                && !presenter.isGroupUser(this)) {
                            ActivityNavigator.start(this, CompanyPoliciesMainActivity.class);
                        } else {
                            showLicenseUnavailableAlert();
                        }

                    }
                } else {
                    showLoginRequiredAlert();
                }
            } else if (object.moduleID == 8) {
                // For country type 2, the login gate is skipped entirely and only the QR, licence
                // and group-user checks apply.
                if ((Utility.getCountryType(this) != 2)) {
                    if (SharedPreferences.getBoolean(getApplicationContext(),
                            getString(R.string.sp_app), getString(R.string.login_user_status)) || personalAllowed || personalDetailsAllowed) {
                        if (SharedPreferences.getBoolean(this, getString(R.string.sp_app), getString(R.string.sp_show_qrcode))) {
                            showQrCodeScreen();
                        } else {
                            // A flagged country type needs the HR licence. Any other type accepts
                            // the HR licence or checkPayrolLicenseProfileEnterprise.
                            if ((countryType == 4 || (countryType == 0 && countryFlag) || (countryType == 2 && countryFlag) ? checkHRLicenseType() :
                                    checkHRLicenseType() || checkPayrolLicenseProfileEnterprise())
                                    && !presenter.isGroupUser(this)) {
                                ActivityNavigator.start(this, PersonalParticularsActivity.class);
                            } else {
                                showLicenseUnavailableAlert();
                            }
                        }
                    } else {
                        showLoginRequiredAlert();
                    }
                } else {
                    // Same licence rule as above, reached without any login or allowed-flag check.
                    if (SharedPreferences.getBoolean(this, getString(R.string.sp_app), getString(R.string.sp_show_qrcode))) {
                        showQrCodeScreen();
                    } else if ((countryType == 4 || (countryType == 0 && countryFlag) || (countryType == 2 && countryFlag) ? checkHRLicenseType() :
                            checkHRLicenseType() || checkPayrolLicenseProfileEnterprise())
                            && !presenter.isGroupUser(this)) {
                        ActivityNavigator.start(this, PersonalParticularsActivity.class);
                    } else {
                        showLicenseUnavailableAlert();
                    }
                }

            } else if (object.moduleID == 9) {
                // The meeting room licence check starts when both payroll preferences pass. It
                // runs before the QR test, so it is issued even when the QR screen replaces the
                // more screen.
                if (DateRangeAlertListener.isPreferenceSet(this, R.string.sp_apppayroll, getApplicationContext(),
                        getApplicationContext().getString(R.string.sp_app)) &&
                        DateRangeAlertListener.isPreferenceSet(this, R.string.sp_apppayroll_enterprice_LicenceType, getApplicationContext(), getApplicationContext().getString(R.string.sp_app))
                        ) {
                    presenter.checkMeetingRoomLicense(getApplicationContext());
                }

                if (SharedPreferences.getBoolean(this, getString(R.string.sp_app), getString(R.string.sp_show_qrcode))) {
                    showQrCodeScreen();
                } else {
                    // The more screen receives grievanceCount under the key "GievanceCount",
                    // written exactly as it stands.
                    Intent intent = new Intent(this, UpgradedDashboardMoreActivity.class);
                    intent.putExtra("GievanceCount", grievanceCount);
                    startActivity(intent);
                }

            } else if (object.moduleID == 10) {
                if (SharedPreferences.getBoolean(this, getString(R.string.sp_app), getString(R.string.sp_show_qrcode))) {
                    showQrCodeScreen();
                } else {
                    // The meeting room module needs the HR licence and a non-group user. A meeting
                    // room licence and stored login status are checked next.
                    if (checkHRLicenseType() && !presenter.isGroupUser(this)) {
                        boolean licenseFlag = SharedPreferences.getBoolean(getApplicationContext(), getApplicationContext().getString(R.string.sp_app), "sp_meeting_room_license", false);
                        // Either the presenter's in-memory flag or the stored
                        // sp_meeting_room_license preference, which defaults to false, counts as
                        // licensed. For example, a stored true with the presenter flag false still
                        // passes, but only if login status is also stored.
                        if ((presenter.meetingRoomLicensed || licenseFlag) && SharedPreferences.getBoolean(getApplicationContext(), getString(R.string.sp_app), getString(R.string.login_user_status))) {
                            if (Utility.isOnline(this)) {
                                ActivityNavigator.start(this, MeetingRoomMainActivity.class);
                            } else {
                                Utility.showNoInternetDialogue(this);
                            }
                        } else {
                            // Any licensed user without a meeting room licence or without stored
                            // login status gets this fixed message, not the generic licence alert.
                            AlertHandler.showAlertDialog("No meeting rooms assigned. Please contact HR for more information.", this);
                        }
                    } else {
                        showLicenseUnavailableAlert();
                    }
                }
            } else if (object.moduleID == 11) {
                if (SharedPreferences.getBoolean(this, getString(R.string.sp_app), getString(R.string.sp_show_qrcode))) {
                    showQrCodeScreen();
                } else {
                    // Training opens on the HR licence and a non-group user alone, with no login
                    // or network check.
                    if (checkHRLicenseType() && !presenter.isGroupUser(this)) {
                        ActivityNavigator.start(this, TrainingMainActivity.class);
                    } else {
                        showLicenseUnavailableAlert();
                    }
                }
            } else if (object.moduleID == 12) {
                if (SharedPreferences.getBoolean(this, getString(R.string.sp_app), getString(R.string.sp_show_qrcode))) {
                    showQrCodeScreen();
                } else {
                    if (checkHRLicenseType() && !presenter.isGroupUser(this)) {
                        // The grievance screen gets the count plus a true completion flag, so it
                        // receives the count together with a marker that the count request has
                        // finished.
                        Intent intent = new Intent(this, GrievancesMainActivity.class);
                        intent.putExtra("GmApproverCount", grievanceCount);
                        intent.putExtra("GmApproverCountApiCallCompleted", true);
                        startActivity(intent);
                    } else {
                        showLicenseUnavailableAlert();
                    }
                }
            } else if (object.moduleID == 13 && (countryType == 0 || countryType == 2 || countryType == 1)) {
                if (Utility.isOnline(this)) {
                    ActivityNavigator.start(this, RewardsActivity.class);
                } else {
                    Utility.showNoInternetDialogue(this);
                }
            } else if (object.moduleID == 16) {
                // The chat screen opens with no login, licence, QR or network check.
                ActivityNavigator.start(this, ChatDetailsActivity.class);
            } else if (object.moduleID == 17) {
                // Flexi work is gated only by connectivity.
                if (Utility.isOnline(this)) {
                    ActivityNavigator.start(this, FlexiWorkMainActivity.class);
                } else {
                    Utility.showNoInternetDialogue(this);
                }
            }
        }
    }


    /**
     * Only the profile image view is handled. Taps on other views that share this listener are
     * ignored.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.profile_imageView) {
            isSettingsOpened = true;
            Intent intent = new Intent(this, ProfileImageActivity.class);
            startActivityForResult(intent, profileImageRequestCode);
        }

    }
    /**
     * Back first dismisses the jobs announcement popup if it is showing. Only when the popup is
     * hidden does back leave the dashboard.
     */
    @Override
    public void onBackPressed() {
        if (findViewById(R.id.jobs_announcement_popup).getVisibility() == View.VISIBLE) {
            findViewById(R.id.jobs_announcement_popup).setVisibility(View.GONE);
        } else {
            // The two preferences are written and finishAffinity is called after
            // super.onBackPressed, so both flags are stored as true and every activity below this
            // one in the task is finished as well.
            super.onBackPressed();
            SharedPreferences.set(this, getString(R.string.sp_app), getString(R.string.sp_device_hold_logout_status), true);
            SharedPreferences.set(this, getString(R.string.sp_app), getString(R.string.sp_device_hold_logIn_Success), true);
            finishAffinity();
        }
    }
}
