package com.obvatra.mobileattendancenew.activity.Initial.upgradedDashboard;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import androidx.viewpager.widget.ViewPager;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.obvatra.customviews.utils.SharedPreferences;
import com.obvatra.mobileattendancenew.R;
import com.obvatra.mobileattendancenew.activity.Initial.BiometricAuthentication;
import com.obvatra.mobileattendancenew.activity.Initial.PatternAuthentication;
import com.obvatra.mobileattendancenew.activity.base.BaseActivity;
import com.obvatra.mobileattendancenew.activity.incometax.IncomeTaxMainActivity;
import com.obvatra.mobileattendancenew.activity.leave.InputPassPojo;
import com.obvatra.mobileattendancenew.activity.leave.LeaveMainActivity;
import com.obvatra.mobileattendancenew.activity.payslip.PayslipMainActivity;
import com.obvatra.mobileattendancenew.adaptor.Claim.Apply.ClaimApplyAdaptor;
import com.obvatra.mobileattendancenew.adaptor.upgradedashboard.UpgradedDashboardAdapter;
import com.obvatra.mobileattendancenew.common.AlertHandler;
import com.obvatra.mobileattendancenew.common.ApiHandler;
import com.obvatra.mobileattendancenew.common.FBAnalytics;
import com.obvatra.mobileattendancenew.common.Utility;
import com.obvatra.mobileattendancenew.voice.DashboardBottomSheetCommandsFrag;
import com.obvatra.mobileattendancenew.voice.LeaveBottomSheetCommandsFrag;
import com.obvatra.mobileattendancenew.voice.VoiceModule;
import com.microsoft.identity.client.AuthenticationCallback;
import com.microsoft.identity.client.IAccount;
import com.microsoft.identity.client.IAuthenticationResult;
import com.microsoft.identity.client.IPublicClientApplication;
import com.microsoft.identity.client.ISingleAccountPublicClientApplication;
import com.microsoft.identity.client.PublicClientApplication;
import com.microsoft.identity.client.exception.MsalException;
import unnamed.ActivityNavigator;
import unnamed.DateRangeAlertListener;
import unnamed.OtpPopupTouchListener;

public class UpgradedAppDashboard extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener, UpgradedDashboardAdapter.UpgradedDashboardAdapterClickListner, VoiceModule.VoiceInterfaceDataPassingToDashboard {

    public static final int REQUEST_CODE_QR;

    public UpgradedAppDashBoardPresenter presenter;

    public int countryType;
    public boolean countryFlag, authPending, showReferPopup;
    public String email;
    public String password;
    public String singPassIdToken;
    public String microsoftAccessToken;
    public String deviceUniqueId;

    public ISingleAccountPublicClientApplication msalClient;
    public IAccount account;
    public String currentLanguage;

    public DashboardBottomSheetCommandsFrag.DashBoardCommandListener commandListener;
    public LeaveBottomSheetCommandsFrag.LeaveCommandListener leaveCommandListener;
    public String employeeId, leaveReasonName, companyCode, payTypeCode;

    public final String[] requiredPermissions;
    public DashboardBottomSheetCommandsFrag commandsFragment;
    public final int biometricRequestCode;
    public final int profileImageRequestCode;
    public Boolean dialogShown;

    public Boolean isLoaded;
    public Boolean isRefreshed;

    public Boolean patternDurationImmediate;
    public Boolean patternDurationOneMinute;
    public Boolean patternDurationThirtyMinutes;

    public Boolean authForPayslip;
    public Boolean authForIncomeTax;
    public Boolean logoutRequested;

    public final LogoutCompletionCallback presenterCallback;

    public Boolean checkPayrolLicenseProfileEnterprise() {

        int countryType = SharedPreferences.getInteger(getApplicationContext(), getApplicationContext().getString(R.string.sp_app),
                getApplicationContext().getString(R.string.sp_country_type));

        boolean isNewCustomer = SharedPreferences.getBoolean(getApplicationContext(), getApplicationContext().getString(R.string.sp_app),
                "is_new_customer_mobile_user", false);

        boolean isRenewed = SharedPreferences.getBoolean(getApplicationContext(), getApplicationContext().getString(R.string.sp_app),
                "is_renewed_mobile_user", false);

        boolean licenseValid;

        if (countryType == 1 && (isNewCustomer || isRenewed)) {
            // New or renewed customers of country type 1: HR (enterprise/professional) or payroll (enterprise/professional/ultimate)
            licenseValid = DateRangeAlertListener.b(UpgradedAppDashboard.this,
                    R.string.sp_apphr, getApplicationContext(),
                    getApplicationContext().getString(R.string.sp_app))
                    && (DateRangeAlertListener.b(UpgradedAppDashboard.this,
                    R.string.sp_apphr_enterprice_LicenceType, getApplicationContext(),
                    getApplicationContext().getString(R.string.sp_app)) ||
                    DateRangeAlertListener.b(UpgradedAppDashboard.this,
                            R.string.sp_apphr_professional_LicenceType, getApplicationContext(),
                            getApplicationContext().getString(R.string.sp_app)))
                    || DateRangeAlertListener.b(UpgradedAppDashboard.this,
                    R.string.sp_apppayroll, getApplicationContext(),
                    getApplicationContext().getString(R.string.sp_app))
                    && (DateRangeAlertListener.b(UpgradedAppDashboard.this,
                    R.string.sp_apppayroll_enterprice_LicenceType, getApplicationContext(),
                    getApplicationContext().getString(R.string.sp_app)) ||
                    DateRangeAlertListener.b(UpgradedAppDashboard.this,
                            R.string.sp_apppayroll_professional_LicenceType, getApplicationContext(),
                            getApplicationContext().getString(R.string.sp_app)) ||
                    DateRangeAlertListener.b(UpgradedAppDashboard.this,
                            R.string.sp_apppayroll_ultimate_LicenceType, getApplicationContext(),
                            getApplicationContext().getString(R.string.sp_app)));
        } else {
            // Otherwise: payroll with enterprise licence only
            licenseValid = DateRangeAlertListener.b(UpgradedAppDashboard.this,
                    R.string.sp_apppayroll, getApplicationContext(),
                    getApplicationContext().getString(R.string.sp_app))
                    && DateRangeAlertListener.b(UpgradedAppDashboard.this,
                    R.string.sp_apppayroll_enterprice_LicenceType, getApplicationContext(),
                    getApplicationContext().getString(R.string.sp_app));
        }

        // Final check: Not kiosk mode
        return !presenter.isKioskMode(getApplicationContext()) && licenseValid;

    }

    // Whether a payroll licence is available outside kiosk mode
    public boolean checkPayrollLicense() {
        boolean isPayrollAvailable = DateRangeAlertListener.b(UpgradedAppDashboard.this,
                R.string.sp_apppayroll, getApplicationContext(),
                getApplicationContext().getString(R.string.sp_app));
        return !presenter.isKioskMode(getApplicationContext()) && isPayrollAvailable;
    }

    public Boolean checkSettingsKiosk() {
        return !presenter.isKioskMode(getApplicationContext());
    }

    public final void loadUserPreferences() {
        countryType = SharedPreferences.getInteger(getApplicationContext(), getString(R.string.sp_app), getString(R.string.sp_country_type));
        countryFlag = SharedPreferences.getBoolean(getApplicationContext(), getString(R.string.sp_app), "is_upgraded_mobile_user", false);
        email = SharedPreferences.getString(getApplicationContext(), getString(R.string.sp_app), getString(R.string.sp_email));
        password = SharedPreferences.getString(getApplicationContext(), getString(R.string.sp_app), getString(R.string.sp_password));
        singPassIdToken = SharedPreferences.getString(getApplicationContext(), getString(R.string.sp_app), "singPassIdToken");
        microsoftAccessToken = SharedPreferences.getString(getApplicationContext(), getString(R.string.sp_app), "Microsoft Access Token");
        deviceUniqueId = SharedPreferences.getString(getApplicationContext(), getString(R.string.sp_app), getString(R.string.sp_device_unique));
        patternDurationImmediate = SharedPreferences.getBoolean(getApplicationContext(), getString(R.string.sp_app), getString(R.string.sp_device_pattern_duration_Immediate));
        patternDurationOneMinute = SharedPreferences.getBoolean(getApplicationContext(), getString(R.string.sp_app), getString(R.string.sp_device_pattern_duration_One_minute));
        patternDurationThirtyMinutes = SharedPreferences.getBoolean(getApplicationContext(), getString(R.string.sp_app), getString(R.string.sp_device_pattern_duration_Thirty_Minutes));
        currentLanguage = SharedPreferences.getString(getApplicationContext(), getString(R.string.sp_app), getString(R.string.sp_current_language));
        showReferPopup = SharedPreferences.getBoolean(getApplicationContext(), getString(R.string.sp_app), getString(R.string.showreferPopup));
        isRefreshed = isLoaded = Boolean.TRUE;
    }

    public final void launchAuthentication() {
        if (SharedPreferences.getBoolean(getApplicationContext(), getString(R.string.sp_app), getString(R.string.sp_pattern_login))) {

            if (Utility.isBioMetricSecure(getApplicationContext())) {
                Intent intent = new Intent(this, BiometricAuthentication.class);
                intent.putExtra("auth_from_home", true);
                if (authForPayslip) {
                    intent.putExtra("DeviceAuthAskPaySlip", true);
                    startActivityForResult(intent, 8118);
                } else if (authForIncomeTax) {
                    intent.putExtra("DeviceAuthAskIncomeTax", true);
                    startActivityForResult(intent, 1881);
                } else {
                    startActivityForResult(intent, 2324);
                }
            } else if (Utility.isDeviceSecure(getApplicationContext())) {
                Intent intentToPattern = new Intent(this, PatternAuthentication.class);
                if (authForPayslip) {
                    intentToPattern.putExtra("DeviceAuthAskPaySlip", true);
                    startActivityForResult(intentToPattern, 8118);
                } else if (authForIncomeTax) {
                    intentToPattern.putExtra("DeviceAuthAskIncomeTax", true);
                    startActivityForResult(intentToPattern, 1881);
                } else {
                    startActivityForResult(intentToPattern, 500);
                }
            }
        }
    }

    @Override
    public void disableUserInteraction() {
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Override
    public void enableUserInteraction() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    public void loadCompanyUrl() {
        try {
            String urlLoad = presenter.getWebsiteURLLoad(UpgradedAppDashboard.this);
            Uri uri = Uri.parse(urlLoad);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(uri);
            startActivity(intent);
        } catch (Exception ignored) {
        }
    }

    public void doLogout() {
        disableUserInteraction();

        Utility.deleteDir(new ContextWrapper(UpgradedAppDashboard.this).getDir("templateDir", MODE_PRIVATE));
        Utility.deleteCache(UpgradedAppDashboard.this);
        Utility.showProgressDialog(UpgradedAppDashboard.this, true);
        if (presenter == null)
            presenter = new UpgradedAppDashBoardPresenter(presenterCallback);
        presenter.logoutUser(UpgradedAppDashboard.this, 20003);
    }

    public void checkindalogin(Context context) {
        AlertHandler.showAlertDialog(context.getString(R.string.text_digi_india_login), context.getString(R.string.ok_label), context, new AlertHandler.AlertCallBack() {
            @Override
            public void AlertOnClickSuccess(Boolean status) {
                Utility.showProgressDialog(UpgradedAppDashboard.this, true);
                logoutRequested = Boolean.TRUE;
                presenter = new UpgradedAppDashBoardPresenter(presenterCallback);
                presenter.logoutUser(UpgradedAppDashboard.this, 20003);
            }
        });
    }

    public final void startTwoFactorLogin() {
        Utility.showProgressDialog(UpgradedAppDashboard.this, true);
        if (findViewById(R.id.otp_popup) != null && findViewById(R.id.otp_popup).getVisibility() == View.VISIBLE) {
            findViewById(R.id.otp_popup).setVisibility(View.GONE);
        }
        ApiHandler.newInstance().login2FARequest(UpgradedAppDashboard.this, new Login2FARequestListener(UpgradedAppDashboard.this));
        if (findViewById(R.id.otp_popup) != null) {
            findViewById(R.id.otp_popup).setOnTouchListener(new OtpPopupTouchListener(UpgradedAppDashboard.this));
        }
    }

    public void completeLogout() {
        new Thread(new LogoutRunnable(this)).start();
    }

    public String getTrackingHours() {
        String trackingDuration = SharedPreferences.getString(UpgradedAppDashboard.this, getString(R.string.sp_app), "TrackingHours");

        if (trackingDuration == null) {
            trackingDuration = "8";
        }

        return trackingDuration;
    }

    public void checkVersionValidity() {
        String version = SharedPreferences.getString(UpgradedAppDashboard.this, getString(R.string.sp_app), getString(R.string.sp_Android_version));
        if (version != null && !version.isEmpty()) {
            boolean dateValidity = Utility.checkVersionNumber(version, UpgradedAppDashboard.this);

            if (!dateValidity) {
                AlertHandler.showAlertDialogForceUpdate(getString(R.string.text_new_version_error), getString(R.string.update), UpgradedAppDashboard.this, new AlertHandler.AlertCallBack() {
                    @Override
                    public void AlertOnClickSuccess(Boolean status) {
                        Context context = UpgradedAppDashboard.this;
                        final String appPackageName = context.getPackageName();
                        try {
                            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.url_market) + appPackageName)));
                        } catch (ActivityNotFoundException anfe) {
                            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.url_play_store) + appPackageName)));
                        }
                    }
                });

            } else {

                if (Utility.shouldShowAlert(UpgradedAppDashboard.this) && SharedPreferences.getBoolean(UpgradedAppDashboard.this, getString(R.string.sp_app), "isSoftUpdate")) {
                    checkSoftUpdate();
                }

            }
        } else {
            if (Utility.shouldShowAlert(UpgradedAppDashboard.this) && SharedPreferences.getBoolean(UpgradedAppDashboard.this, getString(R.string.sp_app), "isSoftUpdate")) {
                checkSoftUpdate();
            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == profileImageRequestCode) {
            setupDashboard();

        } else {

            if (resultCode == 2324) {
                Intent fallbackToPatternIntent = new Intent(this, PatternAuthentication.class);
                startActivityForResult(fallbackToPatternIntent, 500);
            }
        }
        if (requestCode == 2324 || requestCode == 500) {
            if (authForPayslip) {
                ActivityNavigator.b(UpgradedAppDashboard.this, PayslipMainActivity.class);
                authForPayslip = false;
            } else if (authForIncomeTax) {
                ActivityNavigator.b(UpgradedAppDashboard.this, IncomeTaxMainActivity.class);
                authForIncomeTax = false;
            } else {
                routeNotification();
            }

        }
        if (requestCode == 8118 && resultCode == RESULT_CANCELED) {

            ActivityNavigator.b(UpgradedAppDashboard.this, PayslipMainActivity.class);

        }
        if (requestCode == 1881 && resultCode == RESULT_CANCELED) {

            ActivityNavigator.b(UpgradedAppDashboard.this, IncomeTaxMainActivity.class);
        }

    }

    public void initializeBottomFragment() {
        if (commandsFragment == null) {
            commandsFragment = DashboardBottomSheetCommandsFrag.newInstance();
        }
    }

    public void handleVoiceButtonClick() {

        findViewById(R.id.voicebutton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String convertionlanguage = SharedPreferences.getString(UpgradedAppDashboard.this, getString(R.string.sp_app), "languageConversion");
                if (convertionlanguage != null) {
                    launchVoiceCommand();
                } else {
                    SharedPreferences.set(UpgradedAppDashboard.this, getString(R.string.sp_app), "languageConversion", "EN");
                    launchVoiceCommand();

                }

            }
        });

    }

    public void handleVoiceButtonUserInteraction() {
        if (checkSettingsKiosk() && Utility.getCountryType(getApplicationContext()) == 4 && (presenter.getCustomerId(getApplicationContext()) == 6517 || presenter.getCustomerId(getApplicationContext()) == 6298)) {
            findViewById(R.id.voicebutton).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.voicebutton).setVisibility(View.INVISIBLE);
        }
    }

    public void handleVoiceDailogue() {
        commandListener = VoiceModule.CallingDashboard(UpgradedAppDashboard.this, UpgradedAppDashboard.this);
        leaveCommandListener = VoiceModule.CallingFromLeaveApplyFragment(UpgradedAppDashboard.this, (InputPassPojo inputPojo, Boolean remarksFlag, String takingReason, String takingTime, String takingClaim, String startDateString, String endDateString, String endTime, String startTime, String claimAmountString, String draftId) -> {
            employeeId = inputPojo.getReasonCode();
            leaveReasonName = inputPojo.getReasonName();
            companyCode = inputPojo.getLeaveGroupCode();
            payTypeCode = inputPojo.getPayTypeCode();
            Boolean blnRemarksMandatory = inputPojo.getBlnRemarksMandatory();

            Intent applyForLeaveIntent = new Intent(UpgradedAppDashboard.this, LeaveMainActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("reasonCode", employeeId);
            bundle.putString("reasonName", leaveReasonName);
            bundle.putString("leaveGroupCode", companyCode);
            bundle.putString("payTypeCode", payTypeCode);
            bundle.putBoolean("blnRemarksMandatory", blnRemarksMandatory);
            bundle.putBoolean("is_leave_draft", false);
            bundle.putBoolean("fromEdit", false);
            bundle.putString("takingReason", takingReason);
            bundle.putString("takingTime", takingTime);
            bundle.putString("takingclaim", takingClaim);
            bundle.putString("startDateString", startDateString);
            bundle.putString("endDateString", endDateString);
            bundle.putString("takingclaim", takingClaim);
            bundle.putString("endtime", endTime);
            bundle.putString("starttime", startTime);
            bundle.putString("claimAmountString", claimAmountString);
            bundle.putString("draftId", draftId);
            applyForLeaveIntent.putExtras(bundle);
            applyForLeaveIntent.putExtra("IntentMovementVoice", "leaveapply");
            startActivity(applyForLeaveIntent);

        });

    }

    public void handleMicrosoftLogin() {
        try {
            PublicClientApplication.createSingleAccountPublicClientApplication(UpgradedAppDashboard.this, R.raw.auth_config_single_account,
                    new IPublicClientApplication.ISingleAccountApplicationCreatedListener() {
                        @Override
                        public void onCreated(ISingleAccountPublicClientApplication application) {
                            msalClient = application;

                            long microsoftTokenExpiryTime = SharedPreferences.getLong(UpgradedAppDashboard.this, getString(R.string.sp_app), "Microsoft Token Expiry Time");
                            if (microsoftTokenExpiryTime < System.currentTimeMillis())
                                performSilentAuthentication();
                            else
                                loadEmanageStatus();
                        }

                        @Override
                        public void onError(MsalException exception) {

                            FBAnalytics.setFireBaseLog(ClaimApplyAdaptor.context,"Microsoft Login Handle in Upgraded Dashboard: "+exception,
                                    "handleMicrosoftLogin","UpgradedDashboard",
                                    "Microsoft Firebase Tracking","UpgradedDashboard 1587");
                        }
                    });
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            FirebaseCrashlytics.getInstance().log("Upgraded dashboard - Microsoft Account" + e.getMessage());
        }
    }

    public AuthenticationCallback getAuthInteractiveCallback() {
        return new AuthenticationCallback() {
            @Override
            public void onSuccess(IAuthenticationResult authenticationResult) {

                String accessToken = authenticationResult.getAccessToken();
                SharedPreferences.set(UpgradedAppDashboard.this, getString(R.string.sp_app), "Microsoft Access Token", accessToken);
                long microsoftTokenExpiryTime = authenticationResult.getExpiresOn().getTime();
                SharedPreferences.set(UpgradedAppDashboard.this, getString(R.string.sp_app), "Microsoft Token Expiry Time", microsoftTokenExpiryTime);
                Utility.IsMicrosoftLogin(UpgradedAppDashboard.this);
                account = authenticationResult.getAccount();

                loadEmanageStatus();
            }

            @Override
            public void onError(MsalException exception) {
                /* Failed to acquireToken */
                FBAnalytics.setFireBaseLog(ClaimApplyAdaptor.context,""+exception,"getAuthInteractiveCallback",
                        "UpgradedDashboard","Microsoft Firebase Tracking","Upgraded dashboard 1750");
            }

            @Override
            public void onCancel() {
                /* User canceled the authentication */

            }
        };
    }

}
