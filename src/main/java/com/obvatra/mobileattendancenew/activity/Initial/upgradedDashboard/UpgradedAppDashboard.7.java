/*
 * Runs the dashboard screen's lifecycle. On each resume it rereads many stored preference flags,
 * migrates stored credentials, shows one-time banners and dialogs, syncs data through the
 * presenter and registers a service; on pause it unregisters that service and parks the
 * announcement views. The preference store is the shared state: most steps read a flag, act on it,
 * then clear or set it so the action runs only once. onStart, onResume and onPause share
 * initialLoadDone and isSettingsOpened to decide when the maintenance alert appears. presenter
 * must be set before onResume or onPause run, since both call it without a null check.
 */
package com.obvatra.mobileattendancenew.activity.Initial.upgradedDashboard;
import android.annotation.SuppressLint;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewpager.widget.ViewPager;
import com.obvatra.customviews.utils.SharedPreferences;
import com.obvatra.mobileattendancenew.R;
import com.obvatra.mobileattendancenew.activity.ReferandEarn.ReferEarnFragment;
import com.obvatra.mobileattendancenew.activity.base.BaseActivity;
import com.obvatra.mobileattendancenew.adaptor.upgradedashboard.ReferEarnPagerAdapter;
import com.obvatra.mobileattendancenew.adaptor.upgradedashboard.UpgradedDashboardAdapter;
import com.obvatra.mobileattendancenew.common.AlertHandler;
import com.obvatra.mobileattendancenew.common.Utility;
import com.obvatra.mobileattendancenew.voice.LeaveBottomSheetCommandsFrag;
import com.obvatra.mobileattendancenew.voice.VoiceModule;
import com.microsoft.identity.client.ISingleAccountPublicClientApplication;

import io.realm.Realm;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import unnamed.AttachmentNavClickListener;
import unnamed.CameraOptionListener;
import unnamed.NotificationTransaction;

/**
 * Dashboard activity that handles its own clicks, pager page changes, dashboard adapter item
 * clicks and voice-module callbacks, with most of its work driven from onResume.
 */
public class UpgradedAppDashboard extends BaseActivity implements View.OnClickListener,
        ViewPager.OnPageChangeListener, UpgradedDashboardAdapter.UpgradedDashboardAdapterClickListner,
        VoiceModule.VoiceInterfaceDataPassingToDashboard {

    public TextView permissionText;
    /**
     * Set once onStart has shown the maintenance alert. onPause clears it unless the pause is a
     * configuration change, so the alert comes back after a real leave-and-return but not after a
     * rotation.
     */
    public boolean initialLoadDone = false;
    public AppCompatButton notificationButton;
    public ViewGroup announcementContainer;
    public RelativeLayout announcementLayout;
    public int pageIndex = 0;
    public TextView closeButton;
    /**
     * Drives the announcement cycling. onPause drops all of its pending posts when the maintenance
     * views are restored.
     */
    public Handler announcementHandler;
    public LeaveBottomSheetCommandsFrag.LeaveCommandListener leaveCommandListener;
    public Boolean attendanceDisabled;
    public ReferEarnFragment referEarnFragment;
    public String payTypeCode;
    /**
     * When true, the next onStart skips the maintenance alert once and then clears this flag.
     */
    public boolean isSettingsOpened;
    /**
     * Must be true, along with the stored "notification_api_call_initialized" flag, before
     * onResume fetches notifications.
     */
    public boolean notificationApiInitialized;
    public String dateOfBirth;
    /**
     * Unboxed in onResume when no spoofing alert is due, so it must be non-null by then.
     */
    public Boolean dialogShown;
    public String dateOfJoin;
    public String employeeId;
    public ISingleAccountPublicClientApplication msalClient;
    /**
     * Both counters are reset to zero at the start of every onResume.
     */
    public int assetCount;
    public int profileCount;
    public UpgradedAppDashBoardPresenter presenter;
    public ReferEarnPagerAdapter referEarnPagerAdapter;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Reapplies the stored current language while the activity is torn down.
        setAppLanguage(SharedPreferences.getString(this, getString(R.string.sp_app),
                getString(R.string.sp_current_language)));
        // Records that authentication has completed, so the stored flag stays true after the
        // screen is gone.
        SharedPreferences.set(this, getString(R.string.sp_app), "auth_completed_already", true);
    }

    @Override
    public void onPageSelected(int position) {
        referEarnPagerAdapter.getCount();
    }

    @Override
    public void onPause() {
        super.onPause();
        setAppLanguage(SharedPreferences.getString(this, getString(R.string.sp_app),
                getString(R.string.sp_current_language)));

        String old_language = SharedPreferences.getString(getApplicationContext(),
                getString(R.string.sp_app), getString(R.string.sp_current_language));

        // Pairs with presenter.registerService in onResume, so the service is registered only
        // while the screen is in the foreground.
        presenter.unRegisterService(this);

        removeBottomFragment();

        if (announcementContainer != null) {
            String maintainanceAlert = SharedPreferences.getString(this, getString(R.string.sp_app),
                    getString(R.string.login_maintenance_alert));
            boolean maintainanceAlertShow = SharedPreferences.getBoolean(this, getString(R.string.sp_app),
                    getString(R.string.login_maintenance_status));
            // Either the maintenance status flag or a non-empty maintenance message is enough
            // here. onResume's click wiring needs both.
            if (maintainanceAlertShow || (maintainanceAlert != null && !maintainanceAlert.equalsIgnoreCase(""))) {
                notificationButton.setVisibility(View.VISIBLE);
                announcementContainer.setVisibility(View.GONE);
                announcementLayout.setVisibility(View.VISIBLE);
                if (announcementHandler != null) {
                    // Passing null removes every pending callback and message, which stops the
                    // announcement cycle while the screen is paused.
                    announcementHandler.removeCallbacksAndMessages(null);
                }
            }
        }

        // A configuration change such as a rotation keeps initialLoadDone true, so onStart does
        // not show the maintenance alert again.
        if (!isChangingConfigurations()) {
            initialLoadDone = false;
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    @Override
    public void onRestart() {
        super.onRestart();

    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onResume() {
        super.onResume();


        // Reloads the user profile on resume only when the stored "getUserProfileApiOnResume" flag
        // is set; the flag defaults to false.
        if(SharedPreferences.getBoolean(this, getString(R.string.sp_app), "getUserProfileApiOnResume",false)){
            loadUserProfile(true);
        }

        profileCount = 0;
        assetCount = 0;

        String decrypt;
        String decrypt_password;
        boolean old_security_key = SharedPreferences.getBoolean(this, getString(R.string.sp_app),
                "old_security_key", false);
        // Runs the credential migration once. The "old_security_key" flag is set at the end of
        // this block, so later resumes skip it.
        if (!old_security_key) {
            // Re-encrypt stored credentials that were saved with the old key
            SharedPreferences.set(this, getString(R.string.sp_app), "is_attendance_call", true);
            // decryptOLD is tried first for each credential. A null result makes the code fall
            // back to decrypt on the same stored value.
            decrypt = Utility.decryptOLD(SharedPreferences.getString(this, getString(R.string.sp_app),
                    getString(R.string.sp_email)));
            decrypt_password = Utility.decryptOLD(SharedPreferences.getString(this, getString(R.string.sp_app),
                    getString(R.string.sp_password)));
            String emailDecrypt = "";
            String passwordDecypt = "";

            if (decrypt == null) {
                emailDecrypt = Utility.decrypt(SharedPreferences.getString(this, getString(R.string.sp_app),
                        getString(R.string.sp_email)));
            } else {
                emailDecrypt = decrypt;

            }

            if (decrypt_password == null) {
                passwordDecypt = Utility.decrypt(SharedPreferences.getString(this, getString(R.string.sp_app),
                        getString(R.string.sp_password)));
            } else {
                passwordDecypt = decrypt_password;
            }


            // Both values are written back through encrypt, so the stored email and password now
            // share the current encoding.
            SharedPreferences.set(this, getString(R.string.sp_app), getString(R.string.sp_email),
                    Utility.encrypt(emailDecrypt));
            SharedPreferences.set(this, getString(R.string.sp_app), getString(R.string.sp_password),
                    Utility.encrypt(passwordDecypt));

            SharedPreferences.set(this, getString(R.string.sp_app), "old_security_key", true);
            // Called only on the resume that performs the migration.
            loadEmanageStatus();
        }
        if (Utility.getIsMicrosoftLogin(this)){
            handleMicrosoftLogin();
        }


        int countryId = SharedPreferences.getInteger(this, this.getString(R.string.sp_app),
                getString(R.string.sp_country_type));

        // This check runs only when the stored country type is 4.
        if (countryId == 4) {
            checkindalogin(this);
        }

        checkVersionValidity();

        handleVoiceButtonUserInteraction();

        String old_language = SharedPreferences.getString(getApplicationContext(),
                getString(R.string.sp_app), getString(R.string.sp_current_language));

        boolean status = SharedPreferences.getBoolean(getApplicationContext(),
                getString(R.string.sp_app), getString(R.string.login_user_status));
        if (status) {

            dateOfBirth = SharedPreferences.getString(this, getString(R.string.sp_app), "date_of_birth");
            dateOfJoin = SharedPreferences.getString(this, getString(R.string.sp_app), "date_of_join");

            Calendar calendar = Calendar.getInstance();
            @SuppressLint("SimpleDateFormat") DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.UK);
            @SuppressLint("SimpleDateFormat") DateFormat dateFormat1 = new SimpleDateFormat("dd MMM yyyy", Locale.UK);
            String dd = dateFormat.format(calendar.getTime());
            // A stored value shaped yyyy-MM-ddThh:mm:ss keeps its date part, which is split on "-"
            // and rebuilt with the current year: year-MM-dd becomes currentYear-MM-dd. It can then
            // be compared as a string with today's date in dd.
            if (dateOfBirth != null) {
                if (dateOfBirth.contains("T")) {
                    String[] strSplitBirthdate = dateOfBirth.split("T");
                    String[] strSplit = strSplitBirthdate[0].split("-");
                    String newDate;
                    if (strSplit.length > 1) {
                        newDate = calendar.get(Calendar.YEAR) + "-" + strSplit[1]
                                + "-" + strSplit[2];
                        dateOfBirth = newDate;
                    }
                }
            }
            // The join date is rebuilt the same way, so an anniversary in any year matches today.
            if (dateOfJoin != null) {
                if (dateOfJoin.contains("T")) {
                    String[] strSplitBirthdate = dateOfJoin.split("T");
                    String[] strSplit = strSplitBirthdate[0].split("-");
                    String newDate;
                    if (strSplit.length > 1) {
                        newDate = calendar.get(Calendar.YEAR) + "-" + strSplit[1]
                                + "-" + strSplit[2];
                        dateOfJoin = newDate;
                    }

                }
            }

            long millis = SharedPreferences.getLong(getApplicationContext(), getString(R.string.sp_app),
                    "dob_doj_refresh_24_hrs");
            // Adds 86,400,000 ms, one day, to the stored refresh time. Once that point has passed,
            // the time is reset to 0 and the banner becomes eligible again.
            millis = millis + (1000 * 60 * 60 * 24);

            long currentTime = Calendar.getInstance().getTimeInMillis();

            if (millis < currentTime) {
                /*set to zero*/
                SharedPreferences.set(this, getString(R.string.sp_app),
                        "dob_doj_refresh_24_hrs", 0L);
            }

            long dob_doj_refresh = SharedPreferences.getLong(this, getString(R.string.sp_app),
                    "dob_doj_refresh_24_hrs");
            /*this should only show for the first time only*/
            if (dob_doj_refresh == 0) {
                // Chooses the banner text from today's matches. A birthday and a join-date match
                // give the combined message, either one alone gives its own message, and no match
                // hides the banner.
                if (dateOfBirth != null && dateOfBirth.equalsIgnoreCase(dd)) {
                    if (dateOfJoin != null && dateOfJoin.equalsIgnoreCase(dd)) {
                        findViewById(R.id.horray_lay).setVisibility(View.VISIBLE);
                        TextView dats_txt = findViewById(R.id.date_txt);
                        dats_txt.setText(dateFormat1.format(calendar.getTime()));
                        TextView msg_txt = findViewById(R.id.msg_txt);
                        msg_txt.setText("Hooray! Its your Birthday cum Work Anniversary! Get yourself a double treat.");
                    } else {
                        findViewById(R.id.horray_lay).setVisibility(View.VISIBLE);
                        TextView dats_txt = findViewById(R.id.date_txt);
                        dats_txt.setText(dateFormat1.format(calendar.getTime()));
                        TextView msg_txt = findViewById(R.id.msg_txt);
                        msg_txt.setText("Hooray! Its your Birthday today! Get yourself a treat.");
                    }
                } else {
                    if (dateOfJoin != null && dateOfJoin.equalsIgnoreCase(dd)) {
                        findViewById(R.id.horray_lay).setVisibility(View.VISIBLE);
                        TextView dats_txt = findViewById(R.id.date_txt);
                        dats_txt.setText(dateFormat1.format(calendar.getTime()));
                        TextView msg_txt = findViewById(R.id.msg_txt);
                        msg_txt.setText("Hooray! Its your Work Anniversary today! Get yourself a treat.");
                    } else {
                        findViewById(R.id.horray_lay).setVisibility(View.GONE);
                    }
                }

            } else {
                // A non-zero refresh time within the last day hides the banner.
                findViewById(R.id.horray_lay).setVisibility(View.GONE);
            }

        }

        // Kiosk mode sets its permission text and builds the dashboard early; otherwise the
        // default prompt text is used.
        if (presenter.isKioskMode(getApplicationContext())) {
            if (permissionText != null) {
                permissionText.setText(getString(R.string.dahboard_permission_view));
            }
            setupDashboard();
        } else {
            if (permissionText != null) {
                permissionText.setText(getString(R.string.wht_to_do_today));
            }
        }

        // Runs after the kiosk check, so a group user's access-denied text replaces whichever text
        // was set above.
        if (presenter.isGroupUser(getApplicationContext())) {
            if (permissionText != null) {
                permissionText.setText(getString(R.string.attendance_access_denied));
            }
        }

        // Applies only when the country type is 4, 0 or 1.
        if (countryId == 4 || countryId == 0 || countryId == 1) {
            String can_access_mobile_apps = SharedPreferences.getInteger(this, getString(R.string.sp_app),
                    getString(R.string.sp_customerid)) + "";
            int countryid = SharedPreferences.getInteger(this, getString(R.string.sp_app),
                    getString(R.string.sp_country_type));

            Realm realm = null;

            try {

                // The Realm instance is closed in finally, so it is released even when the
                // transaction throws.
                realm = Realm.getDefaultInstance();
                realm.executeTransaction(new NotificationTransaction(this, countryid));
            } catch (Exception e) {
            } finally {
                if (realm != null) {
                    realm.close();
                }
            }
        }


        // Refer and earn feature.

        String bannerUrl = SharedPreferences.getString(this, getString(R.string.sp_app), "banner_url");
        boolean aggrementUserStatus = SharedPreferences.getBoolean(this,
                getString(R.string.sp_app), "Firsttime_login");

        // The refer-and-earn popup is considered only on a first login and only for country types
        // 1 and 2.
        if (aggrementUserStatus && (countryId == 1 || countryId == 2)) {

            if (countryId == 1) {
                boolean isShowReferAndEarn = SharedPreferences.getBoolean(this,
                        getString(R.string.sp_app), "isShowReferAndEarn");

                // For country type 1, a false "isShowReferAndEarn" disables the refer button and
                // stores refer_earn as false. In that case Firsttime_login stays set.
                if (!isShowReferAndEarn) {
                    findViewById(R.id.refer_earn_btn).setEnabled(false);
                    SharedPreferences.set(this,
                            getString(R.string.sp_app), "refer_earn", false);
                } else {

                    // Clearing Firsttime_login before showing the popup means it is offered on
                    // this first login only.
                    SharedPreferences.set(UpgradedAppDashboard.this, getString(R.string.sp_app), "Firsttime_login", false);

                    if (referEarnFragment == null) {
                        referEarnFragment = ReferEarnFragment.newInstance(false);
                    }
                    try {
                        // A new fragment is shown only when a banner URL is stored and the
                        // fragment is not already added. Without a URL nothing is shown, but the
                        // first-login flag is still cleared.
                        if (bannerUrl != null && !bannerUrl.isEmpty()) {
                            referEarnFragment = ReferEarnFragment.newInstance(false);
                            if (referEarnFragment != null && !referEarnFragment.isAdded()) {
                                referEarnFragment.show(getSupportFragmentManager(), "Check Refer Fragment");
                            }
                        }
                    } catch (Exception e) {

                    }
                }
            } else {
                // Country type 2 has no show/hide setting: the first-login flag is cleared and the
                // popup is shown whenever a banner URL exists.
                SharedPreferences.set(UpgradedAppDashboard.this, getString(R.string.sp_app), "Firsttime_login", false);

                if (referEarnFragment == null) {
                    referEarnFragment = ReferEarnFragment.newInstance(false);
                }
                try {
                    if (bannerUrl != null && !bannerUrl.isEmpty()) {
                        referEarnFragment = ReferEarnFragment.newInstance(false);
                        if (referEarnFragment != null && !referEarnFragment.isAdded()) {
                            referEarnFragment.show(getSupportFragmentManager(), "Check Refer Fragment");
                        }
                    }
                } catch (Exception e) {

                }
            }
        }
        // Clears the stored flag for having come directly from login, so a later resume is not
        // treated as a direct login.
        SharedPreferences.set(UpgradedAppDashboard.this, getString(R.string.sp_app),
                getString(R.string.sp_device_device_hold_login_direct_from_login_status), false);


        boolean isAuthMessageStatus = SharedPreferences.getBoolean(this, getString(R.string.sp_app),
                getString(R.string.sp_device_login_show_message_status));

        boolean isAuthLangugeStatus = SharedPreferences.getBoolean(this, getString(R.string.sp_app),
                "auth_language_change");

        boolean droppedPin = SharedPreferences.getBoolean(this, getString(R.string.sp_app),
                getString(R.string.sp_pattern_login));

        // Both branches prompt only when the message-status and pattern-login flags are false, so
        // those two flags alone decide whether the prompt appears.
        if (!isAuthMessageStatus && !isAuthLangugeStatus && !droppedPin) {
            promptDeviceAuthentication();
        } else {
            if (!isAuthMessageStatus && isAuthLangugeStatus && !droppedPin) {
                promptDeviceAuthentication();
            }
        }

        // The language-change flag is cleared after being read, so it affects only this resume.
        SharedPreferences.set(this, getString(R.string.sp_app), "auth_language_change", false);

        // Records this dashboard as the top activity in the stored preferences.
        SharedPreferences.set(getApplicationContext(),
                getString(R.string.sp_app), getString(R.string.sp_top_activity),
                getString(R.string.sp_top_activity_DASHBOARD));

        setupDashboard();

        boolean leaveNotifyStatus = SharedPreferences.getBoolean(this, getString(R.string.sp_app),
                getString(R.string.sp_leave_notification_update));
        boolean claimNotifyStatus = SharedPreferences.getBoolean(this, getString(R.string.sp_app),
                getString(R.string.sp_claim_notification_update));

        // Clears both update flags. User details are fetched only when this is also a fresh login,
        // and that flag is cleared too, so the fetch happens once.
        if (leaveNotifyStatus || claimNotifyStatus) {
            SharedPreferences.set(this, getString(R.string.sp_app),
                    getString(R.string.sp_leave_notification_update), false);
            SharedPreferences.set(this, getString(R.string.sp_app),
                    getString(R.string.sp_claim_notification_update), false);

            boolean noticheck = SharedPreferences.getBoolean(getApplicationContext(),
                    getString(R.string.sp_app), "Fresh_Login");

            if (noticheck) {

                presenter.getUserDetails(this);

                SharedPreferences.set(getApplicationContext(),
                        getString(R.string.sp_app), "Fresh_Login", false);
            }

            setupDashboard();
        } else {
            setupDashboard();
        }
        boolean spoofingStatus = SharedPreferences.getBoolean(getApplicationContext(),
                getString(R.string.sp_app), getString(R.string.sp_location_spoofing));
        boolean spoofingdisplayed = SharedPreferences.getBoolean(getApplicationContext(),
                getString(R.string.sp_app), getString(R.string.sp_location_spoofing_displayed));

        // The spoofing alert is shown once: it is marked as displayed and the spoofing flag is
        // reset. Personal particulars are updated only on resumes without this alert and while
        // dialogShown is false.
        if (spoofingStatus && !spoofingdisplayed) {
            AlertHandler.showAlertDialog(getString(R.string.location_spoofing_message), this);
            SharedPreferences.set(getApplicationContext(),
                    getString(R.string.sp_app), getString(R.string.sp_location_spoofing_displayed),
                    true);
            SharedPreferences.set(getApplicationContext(),
                    getString(R.string.sp_app), getString(R.string.sp_location_spoofing),
                    false);
        }
        else {
            if (!dialogShown) {
                updatePersonalParticular();
            }
        }


        // Employee details are requested when a non-group user has never synced images, or when
        // more than 43,200,000 ms (12 hours) have passed since the stored image sync time. Because
        // of how the operators group, the 12-hour case applies to group users too.
        if ((!presenter.isGroupUser(this) && SharedPreferences.getLong(getApplicationContext(),
                getString(R.string.sp_app), getString(R.string.sp_imagesynctime)) == 0)
                || SharedPreferences.getLong(getApplicationContext(),
                getString(R.string.sp_app), getString(R.string.sp_imagesynctime)) + (60 * 1000 * 60 * 12)
                < Calendar.getInstance().getTimeInMillis()) {
            presenter.getEmployeeDetails(this, 20003);
        }

        long autoLogOutTime = SharedPreferences.getLong(getApplicationContext(),
                getString(R.string.sp_app), getString(R.string.sp_autoLogout_time));
        // A stored logout time of 0 means no auto-logout. Otherwise the user is logged out once
        // the current time passes it.
        if (autoLogOutTime != 0 && (autoLogOutTime < Calendar.getInstance().getTimeInMillis())) {
            boolean is_pattern_login = SharedPreferences.getBoolean(getApplicationContext(),
                    getString(R.string.sp_app), getString(R.string.sp_pattern_login));

            // Pattern-login users have their preferences loaded before logout; other users have
            // their cache cleared after it.
            if (is_pattern_login) {
                loadPreferences();
                doLogout();
            } else {
                doLogout();

                clearCache();
            }
        }

        // Attendance is synced on every resume. Work-from-home sync also needs both the licence
        // and the enabled setting.
        presenter.syncAttendance(this);

        if (Utility.checkWorkFromHomeLicence(this)) {
            if (Utility.isWorkFromHomeEnabled(this)) {
                presenter.syncWorkFormHome(this);
            }
        }

        // Registered here and unregistered in onPause.
        presenter.registerService(this);



        Utility.newInstance().processClockTimeForWorkFromHomeOption(this);

        /*after resuming, will check pattern timer status*/
        boolean isTimerSetForPatternLogin = SharedPreferences.getBoolean(this, getString(R.string.sp_app),
                getString(R.string.sp_device_pattern_timer_status));

        // onStart sets the pattern timer flag for pattern-login users. Here it causes the stored
        // dashboard view status to be reset to false.
        if (isTimerSetForPatternLogin) {
            boolean dashboardStatus = SharedPreferences.getBoolean(getApplication(),
                    getString(R.string.sp_app), getString(R.string.sp_dashboard_view_status));
            if (dashboardStatus) {
                SharedPreferences.set(getApplication(),
                        getString(R.string.sp_app), getString(R.string.sp_dashboard_view_status), false);
            }
        }


        boolean currentMeetingRoomLicense=SharedPreferences.getBoolean(getApplicationContext(),getApplicationContext().getString(R.string.sp_app),"sp_meeting_room_license", false);


        // The meeting room licence is checked only under an HR licence type, while no licence is
        // stored, and when both presenter checks pass.
        if(checkHRLicenseType() && !currentMeetingRoomLicense && presenter.meetingRoomCustomeCheck(this) && presenter.meetingLicenseCheck(this)){
            presenter.checkMeetingRoomLicense(this);
        }

        String maintainanceAlert = SharedPreferences.getString(this, getString(R.string.sp_app),
                getString(R.string.login_maintenance_alert));
        boolean maintainanceAlertShow = SharedPreferences.getBoolean(this, getString(R.string.sp_app),
                getString(R.string.login_maintenance_status));

        // The notification button gets its click handler only when the maintenance status is on
        // and the message is non-empty.
        if (maintainanceAlertShow && maintainanceAlert != null && !maintainanceAlert.equalsIgnoreCase("")) {
            notificationButton.setOnClickListener(new AttachmentNavClickListener(this, 1));
        }

        closeButton.setOnClickListener(new CameraOptionListener(this, 0));


        // Check if the notification API needs to be called
        boolean apiCallInitialized = SharedPreferences.getBoolean(this, getString(R.string.sp_app), "notification_api_call_initialized");
        // Group users never fetch notifications here, even when both initialization flags are set.
        if (apiCallInitialized && notificationApiInitialized && !presenter.isGroupUser(this)) {
            fetchNotifications();
        }
    }


    @Override
    public void onStart() {
        super.onStart();

        String old_language = SharedPreferences.getString(getApplicationContext(),
                getString(R.string.sp_app), getString(R.string.sp_current_language));

        // Applies the stored language as the screen becomes visible. onPause, onStop and onDestroy
        // reapply the same stored value.
        setAppLanguage(old_language);

        boolean is_pattern_login = SharedPreferences.getBoolean(getApplicationContext(),
                getString(R.string.sp_app), getString(R.string.sp_pattern_login));

        // For pattern-login users, coming back into view (for example after the home button)
        // starts the pattern timer. onResume reads this flag.
        if (is_pattern_login) {
            /*initiates time when activity goes onstart after clicking home button.*/
            SharedPreferences.set(UpgradedAppDashboard.this, getString(R.string.sp_app),
                    getString(R.string.sp_device_pattern_timer_status), true);
        }


        // Shows the maintenance alert on the first start after a real pause, unless the start
        // follows a return from settings.
        if (!initialLoadDone && !isSettingsOpened) {
            showMaintenanceAlert();

            initialLoadDone = true;
        }



            // Cleared on every start, so returning from settings suppresses the alert only once.
            isSettingsOpened = false;

    }

    @Override
    public void onStop() {
        super.onStop();
        // Keeps the stored language applied when the screen stops being visible.
        setAppLanguage(SharedPreferences.getString(this, getString(R.string.sp_app),
                getString(R.string.sp_current_language)));
    }
}
