/*
 * Runs the upgraded dashboard screen: it reads maintenance settings from shared preferences to
 * choose between a plain notification button and a shaking maintenance alert, and fires background
 * fetches (profile, notifications, e-manage status, device-token registration) whose listeners are
 * handed this activity. It also prompts for device authentication, nudges the user toward unsaved
 * personal particulars, requests runtime permissions by API level, and starts Microsoft sign-in
 * through a single-account MSAL client. Several fields (dialogShown, authentication_shown,
 * tmsFlag, isNotificationApiInitialised, handler) are shared between these methods and the
 * callback objects built with this activity. showMaintenanceAlert is the entry point for the
 * banner; it calls showAnnouncements or showNotificationButton.
 */
package com.obvatra.mobileattendancenew.activity.Initial.upgradedDashboard;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewpager.widget.ViewPager;
import com.obvatra.customviews.utils.SharedPreferences;
import com.obvatra.mobileattendancenew.R;
import com.obvatra.mobileattendancenew.activity.ReferandEarn.ReferEarnFragment;
import com.obvatra.mobileattendancenew.activity.base.BaseActivity;
import com.obvatra.mobileattendancenew.activity.profile.PersonalParticularsActivity;
import com.obvatra.mobileattendancenew.adaptor.Claim.Apply.ClaimApplyAdaptor;
import com.obvatra.mobileattendancenew.adaptor.upgradedashboard.UpgradedDashboardAdapter;
import com.obvatra.mobileattendancenew.common.AlertHandler;
import com.obvatra.mobileattendancenew.common.FBAnalytics;
import com.obvatra.mobileattendancenew.common.Fetch;
import com.obvatra.mobileattendancenew.common.Post;
import com.obvatra.mobileattendancenew.common.Utility;
import com.obvatra.mobileattendancenew.voice.DashboardBottomSheetCommandsFrag;
import com.obvatra.mobileattendancenew.voice.LeaveBottomSheetCommandsFrag;
import com.obvatra.mobileattendancenew.voice.VoiceModule;
import com.karumi.dexter.Dexter;
import com.microsoft.identity.client.IAccount;
import com.microsoft.identity.client.ISingleAccountPublicClientApplication;
import com.microsoft.identity.client.exception.MsalException;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import unnamed.ActionClickListener;
import unnamed.AuthenticationNotificationCallback;
import unnamed.DateRangeAlertListener;
import unnamed.CancelSuccessDialogListener;
import unnamed.DashboardPermissionListener;
import unnamed.StoragePermissionListener;

/**
 * Acts as its own click, ViewPager page-change, adapter-click and voice-data listener; only
 * onPageScrolled and onPageScrollStateChanged are shown, and both ignore their events.
 */
public class UpgradedAppDashboard extends BaseActivity implements VoiceModule.VoiceInterfaceDataPassingToDashboard, View.OnClickListener, ViewPager.OnPageChangeListener, UpgradedDashboardAdapter.UpgradedDashboardAdapterClickListner {

    public String pendingTitle;
    public ViewGroup announcementView;
    public TextView tvAnnouncement;
    public ISingleAccountPublicClientApplication mSingleAccountApp;
    public AppCompatButton btnNotification;
    public Button btnAlert;
    public LeaveBottomSheetCommandsFrag.LeaveCommandListener commandListener;
    public ReferEarnFragment referEarnFragment;
    public String payTypeCode;
    public String companyCode;
    public String employeeId;
    /**
     * Posts the repeating alert-button shake; showAnnouncements replaces it with a new Handler on
     * each maintenance display.
     */
    public Handler handler;
    public RelativeLayout announcememntLayout;
    public Boolean firstTime;
    /**
     * Voice-command bottom sheet; removeBottomFragment dismisses it only if it is attached and
     * then drops the reference.
     */
    public DashboardBottomSheetCommandsFrag commandsFrag;
    public Boolean attendanceDisabled;
    public boolean isPageRefreshed;
    /**
     * Set true by updatePersonalParticular before deciding on a dialog, and false once no dialog
     * is needed or the user answers it.
     */
    public Boolean dialogShown;
    /**
     * When true, promptDeviceAuthentication shows nothing.
     */
    public boolean authentication_shown;
    public Boolean isLoaded;
    public String userId;
    public String companyId;
    /**
     * Either "YES" or "NO", recomputed by fetchNotifications before every notification request.
     */
    public String tmsFlag;
    /**
     * fetchNotifications resets this to false just before starting the request.
     */
    public boolean isNotificationApiInitialised;

/**
 * Any exception while clearing is swallowed, so a failed clear leaves the cache as it was and the
 * caller is never told.
 */
public final void clearCache() {
    try {
        File cacheDir = getCacheDir();
        // getCacheDir can return a missing path, so deleteDir is called only for an existing
        // directory.
        if (cacheDir != null && cacheDir.isDirectory()) {
            deleteDir(cacheDir);
        }
    } catch (Exception ignored) {
    }
}

// Opens the companion app if it is installed, otherwise its store page.
public void redirect_digisme(){

    String myPackageName = "com.obvatra.digiindia";
    //check if package installed
    PackageManager pm = UpgradedAppDashboard.this.getPackageManager();

    // getPackageInfo throws NameNotFoundException when the package is absent, so the catch branch
    // serves as the "not installed" path.
    try {
        pm.getPackageInfo(myPackageName, PackageManager.GET_ACTIVITIES);
        Intent i = getPackageManager().getLaunchIntentForPackage(myPackageName);
        startActivity(i);

    } catch (PackageManager.NameNotFoundException e) {
        // The market: scheme needs a store app to handle it; if none is present, the https store
        // page is opened in whatever handles web links.
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + myPackageName)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + myPackageName)));
        }
    }
}
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public void registerDeviceToken() {
        // The registration result goes to a new PushNotificationRegistrationListener rather than
        // to this activity.
        new Post.PushNotificationRegistration(new PushNotificationRegistrationListener()).postRegisterDevice(this);

    }

    public void removeBottomFragment() {
        if (commandsFrag != null) {
            if (commandsFrag.isAdded()) {
                commandsFrag.dismiss();
            }
            if (commandsFrag != null) {
                commandsFrag = null;
            }
        }
    }

    // Always throws a NullPointerException.
    public void setProgress(int minValue, int maxValue) {
        throw null;
    }

    @SuppressLint("ClickableViewAccessibility")
    public void showAnnouncements(boolean isCountryChecked) {
        // An empty alert string is the signal that no maintenance message is pending.
        String maintenance_alert_str = SharedPreferences.getString(UpgradedAppDashboard.this, getString(R.string.sp_app), getString(R.string.login_maintenance_alert));
        int COUNTRYTYPE = SharedPreferences.getInteger(UpgradedAppDashboard.this, getString(R.string.sp_app), getString(R.string.sp_country_type));
        if (!maintenance_alert_str.equalsIgnoreCase("")) {
            announcementView.setVisibility(View.VISIBLE);
            announcememntLayout.setVisibility(View.VISIBLE);
            handler = new Handler();
            final int delay = 2000;
            // Shakes the alert button, repeating every delay
            handler.postDelayed(new Runnable() {
                public void run() {
                    ObjectAnimator.ofFloat(btnAlert, "translationX", 0, 5, -5, 5, -5, 2, -2, 1, -1, 0).setDuration(800).start();
                    handler.postDelayed(this, delay);
                }
            }, delay);
            btnNotification.setVisibility(View.VISIBLE);

            // Country type 1 renders the stored alert as HTML; every other type shows the raw
            // string, tags included.
            if (COUNTRYTYPE == 1) {

                tvAnnouncement.setText(Html.fromHtml(maintenance_alert_str));
            } else {

                tvAnnouncement.setText(maintenance_alert_str);
            }
        } else {
            // The toast appears only when the caller asks for it; showMaintenanceAlert always
            // passes false.
            if (isCountryChecked) {
                Toast.makeText(UpgradedAppDashboard.this, "No scheduled maintenance now.",
                        Toast.LENGTH_LONG).show();
            }

            btnNotification.setVisibility(View.VISIBLE);
            announcementView.setVisibility(View.GONE);
            announcememntLayout.setVisibility(View.VISIBLE);

        }
    }

    public void signInUser() {
        if (mSingleAccountApp == null) {
            return;
        } else {
            // If an account is already signed in, it is signed out first so the sign-in screen
            // starts fresh; otherwise sign-in opens directly.
            mSingleAccountApp.getCurrentAccountAsync(new ISingleAccountPublicClientApplication.CurrentAccountCallback() {
                @Override
                public void onAccountLoaded(@Nullable IAccount activeAccount) {
                    if (activeAccount != null) {
                        mSingleAccountApp.signOut(new ISingleAccountPublicClientApplication.SignOutCallback() {
                            @Override
                            public void onSignOut() {
                                UpgradedAppDashboard.openMicrosoftSignIn(UpgradedAppDashboard.this);
                            }

                            // A sign-out failure is ignored, so the sign-in screen does not open
                            // in that case.
                            @Override
                            public void onError(@NonNull MsalException e) {

                            }

                        });
                    } else {
                        UpgradedAppDashboard.openMicrosoftSignIn(UpgradedAppDashboard.this);
                    }
                }

                @Override
                public void onAccountChanged(@Nullable IAccount priorAccount, @Nullable IAccount currentAccount) {

                }

                @Override
                public void onError(@NonNull MsalException exception) {
                    // Only a failure to read the current account is logged; the user sees nothing.
                    FBAnalytics.setFireBaseLog(ClaimApplyAdaptor.context, "Sign in with MS Account" + exception , "signInUser", "UpgradedDashboard", "Microsoft Firebase Tracking", "UpgradedDashboard 1715");
                }
            });
        }

    }

    public final void promptDeviceAuthentication() {
        boolean isDeviceSecuredForBiometric = Utility.isDeviceSecure(getApplicationContext());
        boolean isSecurityNotificationCancelled = SharedPreferences.getBoolean(getApplicationContext(), getString(R.string.sp_app), "cancelled");
        // The prompt needs all three: a secured device, no saved "cancelled" flag, and
        // authentication_shown still false.
        if (isDeviceSecuredForBiometric && !isSecurityNotificationCancelled && !authentication_shown) {
            // Country type 4 gets its own message text; every other country gets the default.
            String message = Utility.getCountryType(this) == 4 ? getString(R.string.Device_IN_Authentication_message) : getString(R.string.Device_Authentication_message);
            // The answer goes to a CancelSuccessDialogListener built with this activity and the
            // value 1.
            AlertHandler.showAlertDialogAuthenticate(message, getString(R.string.ENABLE), getString(R.string.Cancel), this, new CancelSuccessDialogListener(this, 1));
        }
    }

    public final void loadUserProfile(boolean isCountryChecked) {
        // The isCountryChecked flag is passed through to the listener, which receives the profile
        // result.
        new Fetch.LeaveUserProfile(new UserProfileFetchListener(this, isCountryChecked)).getUserProfile(this);
    }

    public void updatePersonalParticular() {
        dialogShown = true;
        // The saved sp_personal_update flag decides whether the user is reminded about unsaved
        // personal particulars.
        boolean isPersonalUpdated = SharedPreferences.getBoolean(UpgradedAppDashboard.this, getString(R.string.sp_app), getString(R.string.sp_personal_update));
        if (isPersonalUpdated) {
            AlertHandler.showAlertDialog(getString(R.string.personal_unsaved_message), getString(R.string.menu_update), getString(R.string.Cancel), UpgradedAppDashboard.this, new AlertHandler.AlertCallBack() {
                @Override
                public void AlertOnClickSuccess(Boolean value) {
                    dialogShown = false;
                    // PersonalParticularsActivity opens only on the positive button; either answer
                    // clears dialogShown.
                    if (value) {
                        Intent personalIntent = new Intent(UpgradedAppDashboard.this, PersonalParticularsActivity.class);
                        startActivity(personalIntent);


                    }
                }
            });
        }else{
            dialogShown = false;
        }
    }

    public final void fetchNotifications() {
        boolean isTmsEnabled = DateRangeAlertListener.getBoolean(UpgradedAppDashboard.this, R.string.sp_apptms, getApplicationContext(), getApplicationContext().getString(R.string.sp_app));
        // tmsFlag is "YES" only when the stored TMS setting is on and attendance is disabled; any
        // other combination sends "NO".
        if (isTmsEnabled && attendanceDisabled) {
            tmsFlag = "YES";
        } else {
            tmsFlag = "NO";
        }
        isNotificationApiInitialised = false;
        // The response goes to an AuthenticationNotificationCallback that holds this activity, so
        // it can update the dashboard's fields and views.
        new Fetch.Authentication(new AuthenticationNotificationCallback(UpgradedAppDashboard.this)).getNotification(UpgradedAppDashboard.this, userId, companyId, tmsFlag);
    }

    /**
     * Hides the announcement text but keeps its container visible, so the plain notification
     * button still shows.
     */
    public final void showNotificationButton() {

        announcementView.setVisibility(View.GONE);
        announcememntLayout.setVisibility(View.VISIBLE);
        btnNotification.setBackgroundDrawable(getDrawable(R.drawable.ic_upgraded_notification));
        btnNotification.setVisibility(View.VISIBLE);
        // Clicks go to an ActionClickListener created with action code 2.
        btnNotification.setOnClickListener(new ActionClickListener(UpgradedAppDashboard.this, 2));
    }

    public final void loadEmanageStatus() {
        // The false argument is passed through to Fetch.Authentication.emanage unchanged.
        new Fetch.Authentication(new FetchMessageListener(this)).emanage(this, false);
    }

    public final void showMaintenanceAlert() {

        String maintenance_alert_str = SharedPreferences.getString(UpgradedAppDashboard.this, getString(R.string.sp_app), getString(R.string.login_maintenance_alert));

        String fromDates = SharedPreferences.getString(UpgradedAppDashboard.this, getString(R.string.sp_app), getString(R.string.login_maintenance_from_date));
        String toDates = SharedPreferences.getString(UpgradedAppDashboard.this, getString(R.string.sp_app), getString(R.string.login_maintenance_to_date));
        boolean isMaintenance = SharedPreferences.getBoolean(UpgradedAppDashboard.this, getString(R.string.sp_app), getString(R.string.login_maintenance_status));

        if (isMaintenance) {
            // Missing or empty alert text, start date or end date falls back to the plain
            // notification button, even while maintenance is on.
            if ((maintenance_alert_str == null || maintenance_alert_str.equalsIgnoreCase("")) || (fromDates == null || fromDates.equalsIgnoreCase("") || (toDates == null || toDates.equalsIgnoreCase("")))) {
                showNotificationButton();
            } else {
                String str_format = "dd-MM-yyyy HH:mm";
                // Both dates must match "dd-MM-yyyy HH:mm", for example "05-01-2030 14:30"; text
                // in another layout raises ParseException.
                SimpleDateFormat sdf = new SimpleDateFormat(str_format);
                Date fromDate = null, toDate = null;
                try {
                    fromDate = sdf.parse(fromDates);
                    toDate = sdf.parse(toDates);
                    Date currentDate = new Date();
                    // after and before are both strict, so the exact start or end minute counts as
                    // outside the window.
                    if (currentDate.after(fromDate) && currentDate.before(toDate)) {
                        showAnnouncements(false);
                    } else {
                        // Outside the window, show the announcement only once per end date
                        boolean maintenance_initial_status = SharedPreferences.getBoolean(UpgradedAppDashboard.this, getString(R.string.sp_app), getString(R.string.login_maintenance_initial_status) + toDates);
                        if (!maintenance_initial_status) {
                            showAnnouncements(false);
                            SharedPreferences.set(UpgradedAppDashboard.this, getString(R.string.sp_app), getString(R.string.login_maintenance_initial_status) + (toDates), true);
                        }
                    }


                } catch (ParseException e) {
                    // A parse failure shows no announcement but still falls through to the alert
                    // icon below.
                    e.printStackTrace();
                }

                // Runs whenever all three values are present, so the alert icon appears whether or
                // not an announcement was shown.
                btnNotification.setBackgroundDrawable(getDrawable(R.drawable.ic_upgraded_notification_alert));
            }
        } else {
            showNotificationButton();

        }
    }

    public final void requestPermissions() {
        // On Android 13 and later, READ_MEDIA_IMAGES takes the place of the storage permissions,
        // and results go to a different listener class.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Dexter.withContext(this).withPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_MEDIA_IMAGES).withListener(new DashboardPermissionListener(this)).check();
        } else {
            Dexter.withContext(this).withPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).withListener(new StoragePermissionListener(this)).check();
        }
    }
}
