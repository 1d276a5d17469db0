/*
 * Builds the upgraded dashboard screen in a single onCreate pass. It first migrates the stored
 * credentials to the current encryption once, clears device-hold login flags and may start
 * authentication; only then does it inflate the layout and wire the refer-and-earn carousel, the
 * three-column app icon grid, the jobs banner popup and the button handlers. Almost every decision
 * reads flags from the shared-preference store under R.string.sp_app, and several steps write
 * flags that later launches read back. Two presenters are built from the callback fields and
 * queried for group, kiosk and license state. The last-local-database-update epoch is tested twice
 * with complementary conditions: a recent update allows the refer popup, while a missing or stale
 * one starts the Firebase and emanage sync block.
 */
package com.obvatra.mobileattendancenew.activity.Initial.upgradedDashboard;
import android.Manifest;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.obvatra.customviews.utils.SharedPreferences;
import com.obvatra.mobileattendancenew.R;
import com.obvatra.mobileattendancenew.activity.Initial.AppDashBoardPresenter;
import com.obvatra.mobileattendancenew.activity.Initial.UploadingTaskFirebase;
import com.obvatra.mobileattendancenew.activity.ReferandEarn.ReferEarnFragment;
import com.obvatra.mobileattendancenew.activity.base.BaseActivity;
import com.obvatra.mobileattendancenew.activity.settings.SettingsMainActivity;
import com.obvatra.mobileattendancenew.activity.sliderGraphView.GraphDataMainActivity;
import com.obvatra.mobileattendancenew.adaptor.upgradedashboard.ReferEarnPagerAdapter;
import com.obvatra.mobileattendancenew.adaptor.upgradedashboard.UpgradedDashboardAdapter;
import com.obvatra.mobileattendancenew.adaptor.upgradedashboard.UpgradedDashboardObject;
import com.obvatra.mobileattendancenew.adaptor.upgradedashboard.UpgradedNotificationCountObject;
import com.obvatra.mobileattendancenew.common.AlertHandler;
import com.obvatra.mobileattendancenew.common.Fetch;
import com.obvatra.mobileattendancenew.common.OnSingleClickListener;
import com.obvatra.mobileattendancenew.common.Utility;
import com.obvatra.mobileattendancenew.voice.DashboardBottomSheetCommandsFrag;
import com.obvatra.mobileattendancenew.voice.VoiceModule;
import com.microsoft.identity.client.IAccount;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import io.realm.Realm;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import unnamed.LogoutClickListener;
import unnamed.FirebaseMicrosoftValueListener;
import unnamed.FirebaseValueListener;
import unnamed.ShowProgressTransaction;
import unnamed.HideProgressRunnable2;
import unnamed.EmanageAuthCallback;

/**
 * Dashboard activity that passes itself as the click listener for the profile image and as the
 * adapter's item listener, so taps from both paths land in this class.
 */
public class UpgradedAppDashboard  extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener , UpgradedDashboardAdapter.UpgradedDashboardAdapterClickListner, VoiceModule.VoiceInterfaceDataPassingToDashboard {
    /**
     * Created in onCreate from presenterCallback and used for group, kiosk, license and
     * employee-code checks, and for the meeting-room license check.
     */
    public UpgradedAppDashBoardPresenter presenter;
    /**
     * Legacy presenter built from legacyPresenterCallback; onCreate only constructs it.
     */
    public AppDashBoardPresenter appDashBoardPresenter;

    /**
     * Read from the preference sp_country_type after the refer views are set up; a value of 4
     * cancels notification id 1.
     */
    public int countryType;
    public boolean countryFlag;

    public String pendingText;

    public Bundle extras;
    public ReferEarnPagerAdapter referEarnPagerAdapter;
    public DotsIndicator dotsIndicator;

    public RecyclerView appIconRecyclerView;
    public UpgradedDashboardAdapter dashboardAdapter;
    /**
     * Backing list for dashboardAdapter; onCreate hands it to the adapter while it is still empty.
     */
    public ArrayList<UpgradedDashboardObject> dashboardItems;
    /**
     * Second list handed to dashboardAdapter together with dashboardItems.
     */
    public ArrayList<UpgradedNotificationCountObject> notificationCounts;

    public ViewGroup upgradedAnnouncementSection;
    public TextView closeButton;

    public TextView announcementMessageTextView;
    public AppCompatButton notificationButton;
    public Button announcementButton;

    public IAccount account;
    public Boolean loginState;
    public Boolean dialogShown;
    /**
     * Read by the refer-popup gate; the popup is skipped while this is true.
     */
    public boolean authenticationShown;
    public RelativeLayout top_logo_lay;
    public TextView permissionText;

    /**
     * Also part of the refer-popup gate; the popup never opens on a launch where this is true.
     */
    public boolean isDataSyncing;

    public AppCompatTextView referHeader;
    public AppCompatTextView refer_bottom;
    public String employeeId;
    public String payTypeCode;
    public int pageNumber;


    public DashboardBottomSheetCommandsFrag.DashBoardCommandListener dashBoardCommandListener;
    /**
     * Starts as a fragment created with false; the refer popup path may replace it before showing
     * it.
     */
    public ReferEarnFragment referEarnFragment;

    public boolean isInitialDataLoaded;
    public Boolean attendance_disable_status;

    public final String[] REQUIRED_PERMISSIONS;

    /**
     * Request code attached to the location permission request, so the permission result comes
     * back tagged with it.
     */
    public final int BIOMETRIC_REQUEST_CODE;
    /**
     * Set to true only after the maintenance alert is shown on a first creation.
     */
    public boolean initialLoadDone;
    /**
     * Set just before SettingsMainActivity starts; onCreate skips the maintenance alert when it is
     * true.
     */
    public boolean isSettingsOpened;
    /**
     * Handed to UpgradedAppDashBoardPresenter, so it must be assigned before onCreate builds the
     * presenter.
     */
    public final PresenterCallback presenterCallback;
    public final LegacyPresenterCallback legacyPresenterCallback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Language is applied first, before the layout is inflated.
        setAppLanguage(SharedPreferences.getString(this, getString(R.string.sp_app), getString(R.string.sp_current_language)));

        extras = getIntent().getExtras();

        initializeBottomFragment();

        // One-time credential migration guarded by "old_security_key". Each stored value is
        // decrypted with decryptOLD, and with the current decrypt when that yields null. It is
        // then re-encrypted with encrypt and written back, and the flag is set so later launches
        // skip the block.
        if (!SharedPreferences.getBoolean(this, getString(R.string.sp_app), "old_security_key", false)) {
            SharedPreferences.set(this, getString(R.string.sp_app), "is_attendance_call", true);
            String DecryptedMail = Utility.decryptOLD(SharedPreferences.getString(this, getString(R.string.sp_app), getString(R.string.sp_email)));
            String Decryptedpassword = Utility.decryptOLD(SharedPreferences.getString(this, getString(R.string.sp_app), getString(R.string.sp_password)));

            if (DecryptedMail == null) {
                DecryptedMail = Utility.decrypt(SharedPreferences.getString(this, getString(R.string.sp_app), getString(R.string.sp_email)));
            }
            if (Decryptedpassword == null) {
                Decryptedpassword = Utility.decrypt(SharedPreferences.getString(this, getString(R.string.sp_app), getString(R.string.sp_password)));
            }

            // Both values are written back even if both decrypt attempts yielded null, because no
            // check stands between the decrypt and the encrypt.
            SharedPreferences.set(this, getString(R.string.sp_app), getString(R.string.sp_email), Utility.encrypt(DecryptedMail));
            SharedPreferences.set(this, getString(R.string.sp_app), getString(R.string.sp_password), Utility.encrypt(Decryptedpassword));
            SharedPreferences.set(this, getString(R.string.sp_app), "old_security_key", true);


            // Only non-Microsoft logins refresh the emanage status right after migrating.
            if(!Utility.getIsMicrosoftLogin(this)){
                loadEmanageStatus();
            }
        }


        // Only one hold flag is cleared per launch. A direct-from-login flag is consumed first;
        // otherwise login-success is cleared only when both hold-logout and hold-login-success are
        // set.
        if(SharedPreferences.getBoolean(getApplicationContext(),
                getString(R.string.sp_app), getString(R.string.sp_device_device_hold_login_direct_from_login_status))) {
            SharedPreferences.set(getApplicationContext(), getString(R.string.sp_app), getString(R.string.sp_device_device_hold_login_direct_from_login_status),false);
        }else if(SharedPreferences.getBoolean(getApplicationContext(),
                getString(R.string.sp_app), getString(R.string.sp_device_hold_logout_status))&& SharedPreferences.getBoolean(getApplicationContext(),
                getString(R.string.sp_app), getString(R.string.sp_device_hold_logIn_Success))) {
                SharedPreferences.set(this, getString(R.string.sp_app), getString(R.string.sp_device_hold_logIn_Success), false);
        }


        // Authentication starts only when checkLockTimeStatus reports true and neither
        // "auth_completed_already" nor "auth_language_change" is set. It is launched before
        // setContentView.
        if(checkLockTimeStatus()
                && !SharedPreferences.getBoolean(this, getString(R.string.sp_app),"auth_completed_already")
                && !SharedPreferences.getBoolean(this, getString(R.string.sp_app),"auth_language_change")){
            launchAuthentication();
        }
        setContentView(R.layout.activity_upgraded_app_dashboard);
        setTheme(R.style.UpgradedAppTheme);

        // Group User

        permissionText = findViewById(R.id.today_title_text);

        // Upgraded Dashboard

        upgradedAnnouncementSection = (ViewGroup) findViewById(R.id.upgraded_announcement_section);
        // The announcement container itself swallows no taps; its child buttons are wired
        // separately.
        upgradedAnnouncementSection.setClickable(false);
        closeButton = (TextView) findViewById(R.id.close_button);
        announcementMessageTextView = (TextView) findViewById(R.id.tv_announcement_message);
        notificationButton = (AppCompatButton) findViewById(R.id.app_dashboard_notification_button);
        announcementButton = (Button) findViewById(R.id.app_dashboard_announcement);

        findViewById(R.id.profile_imageView).setOnClickListener(UpgradedAppDashboard.this);

        // Pagerview from Refer and Earn

        ViewPager viewPager = findViewById(R.id.viewPager);
        dotsIndicator = findViewById(R.id.circle_indicator_view);

        // Country type 0 gets the auto-scrolling refer carousel; every other type shows the static
        // refer_earn_lay1 instead.
        if (Utility.getCountryType(UpgradedAppDashboard.this) == 0) {
            findViewById(R.id.refer_earn_lay1).setVisibility(View.GONE);
            findViewById(R.id.refer_earn_lay).setVisibility(View.VISIBLE);

            ReferEarnPagerAdapter referEarnPagerAdapter = new ReferEarnPagerAdapter(getSupportFragmentManager(), true);
            viewPager.setAdapter(referEarnPagerAdapter);
            // The local adapter is also kept in the field, because the Runnable below reads the
            // local copy.
            this.referEarnPagerAdapter = referEarnPagerAdapter;
            dotsIndicator.setViewPager(viewPager);
            final Handler handler = new Handler();
            // Self-reposting timer that advances the pager every 4000 ms. NUM_PAGES is captured
            // once when the Runnable is built. With 3 pages the ticks show items 0, 1, 2, then
            // currentPage equals 3 and resets, so item 0 shows again.
            final Runnable update = new Runnable() {
                final int NUM_PAGES = referEarnPagerAdapter.getCount();
                int currentPage = 0;
                @Override
                public void run() {
                    if (currentPage == NUM_PAGES) {
                        currentPage = 0;
                    }
                    // Post-increment: the current page is shown and the counter then moves to the
                    // next one, smooth-scrolled because of the true argument.
                    viewPager.setCurrentItem(currentPage++, true);
                    handler.postDelayed(this, 4000);
                }
            };
            // The first tick is also delayed, so the carousel stays on its initial page for 4
            // seconds.
            handler.postDelayed(update, 4000);

        } else {
            findViewById(R.id.refer_earn_lay).setVisibility(View.GONE);
            findViewById(R.id.refer_earn_lay1).setVisibility(View.VISIBLE);
        }


        // Runs for every country type, including the branch where the pager got no adapter.
        dotsIndicator.setDotsClickable(true);

        referHeader = (AppCompatTextView) findViewById(R.id.refer_header);
        refer_bottom = (AppCompatTextView) findViewById(R.id.refer_bottom);

        // Country type 2 uses the _HK variants of the refer header and footer texts.
        if (Utility.getCountryType(this) == 2) {
            referHeader.setText(getString(R.string.refer_earn_HK));
            refer_bottom.setText(getString(R.string.refer_earn_spread_word_HK));
        } else {
            referHeader.setText(getString(R.string.refer_earn));
            refer_bottom.setText(getString(R.string.refer_earn_spread_word));
        }


        // Get the country type from preferences

        countryType = SharedPreferences.getInteger(getApplicationContext(),
                getString(R.string.sp_app), getString(R.string.sp_country_type));

        // Defaults to false when "is_upgraded_mobile_user" has never been stored.
        countryFlag = SharedPreferences.getBoolean(getApplicationContext(), getString(R.string.sp_app),
                "is_upgraded_mobile_user", false);

        referEarnFragment = ReferEarnFragment.newInstance(false);

        dashboardItems =  new ArrayList<>();
        notificationCounts =  new ArrayList<>();
        appIconRecyclerView = (RecyclerView)findViewById(R.id.app_icon_recyclerview);
        // Icons are laid out three per row. Nested scrolling is off so the grid scrolls together
        // with the enclosing layout.
        appIconRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        appIconRecyclerView.setNestedScrollingEnabled(false);
        appIconRecyclerView.setHasFixedSize(false);
        // The adapter receives this activity twice, as context and as its click listener.
        dashboardAdapter = new UpgradedDashboardAdapter(dashboardItems, notificationCounts, this,this);
        appIconRecyclerView.setAdapter(dashboardAdapter);

        handleVoiceButtonClick();


        presenter = new UpgradedAppDashBoardPresenter(presenterCallback);
        appDashBoardPresenter = new AppDashBoardPresenter(legacyPresenterCallback);

        top_logo_lay = (RelativeLayout) findViewById(R.id.top_logo_lay);

        // Only country type 4 cancels notification id 1. Any exception from the lookup or the
        // cancel is ignored, so screen setup goes on.
        if (countryType == 4) {
            try {
                NotificationManager notificationManager =
                        (NotificationManager) getApplicationContext().getSystemService(NOTIFICATION_SERVICE);
                notificationManager.cancel(1);
            } catch (Exception e) {
            }
        }





        findViewById(R.id.close_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                findViewById(R.id.horray_lay).setVisibility(View.GONE);
                // Dismissing the banner hides it and stores the current epoch milliseconds under
                // "dob_doj_refresh_24_hrs".
                SharedPreferences.set(UpgradedAppDashboard.this, getString(R.string.sp_app), "dob_doj_refresh_24_hrs", Calendar.getInstance().getTimeInMillis());
            }
        });

        setupDashboard();
        routeNotification();

        loadUserProfile(true);

        // Devices at API 23 (M) or lower get a one-time informational alert on each launch.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {

            AlertHandler.showAlertDialogTitle(getString(R.string.android_7_deprecated), getString(R.string.important_update), UpgradedAppDashboard.this);

        }

        // An empty employee code stores login_user_status false. A null code falls to the else
        // branch and stores true, as does any non-empty code such as "E1".
        if (presenter.isUserEmployeeCode(this) != null && presenter.isUserEmployeeCode(this).length() == 0) {
            SharedPreferences.set(getApplicationContext(), getString(R.string.sp_app), getString(R.string.login_user_status), false);
        } else {
            SharedPreferences.set(getApplicationContext(), getString(R.string.sp_app), getString(R.string.login_user_status), true);
        }

        // Holds the timestamp of the last work-at-location change, in the pattern parsed below.
        String dateData = SharedPreferences.getString(UpgradedAppDashboard.this, getString(R.string.sp_app), getString(R.string.last_work_at_loc_changed));

        // Re-enable manual work-at-location once a new day has started
        try {
            // Day comparison: the stored stamp and now are both reduced to dd-MM-yyyy strings.
            // When they differ, or the stored one formats to empty, the stamp is moved to now and
            // "IsManualWALEnabled" is set true. A stamp from the same day therefore leaves the
            // flag as it is.
            if (dateData != null && !dateData.equals("")) {

                // A fixed locale keeps parsing independent of the device's language settings.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.UK);

                Date d1 = sdf.parse(dateData);
                String date1 = Utility.newInstance().getStringFormattedDate(d1, "dd-MM-yyyy");
                String date2 = Utility.newInstance().getStringFormattedDate(new Date(), "dd-MM-yyyy");

                if (date1 == null || date1.equals("") || (date2 != null && !date2.equals(date1))) {
                    dateData = Utility.newInstance().getStringFormattedDate(new Date(), "yyyy-MM-dd'T'HH:mm:ss.SSS");
                    SharedPreferences.set(UpgradedAppDashboard.this, getString(R.string.sp_app), getString(R.string.last_work_at_loc_changed), dateData);
                    SharedPreferences.set(UpgradedAppDashboard.this, getString(R.string.sp_app), "IsManualWALEnabled", true);
                }
            } else {
                dateData = Utility.newInstance().getStringFormattedDate(new Date(), "yyyy-MM-dd'T'HH:mm:ss.SSS");
                SharedPreferences.set(UpgradedAppDashboard.this, getString(R.string.sp_app), getString(R.string.last_work_at_loc_changed), dateData);
                SharedPreferences.set(UpgradedAppDashboard.this, getString(R.string.sp_app), "IsManualWALEnabled", true);
            }
        } catch (ParseException e) {
        }

        // The jobs banner popup is set up only when "show_jobs_announcement_popup" is stored true.
        boolean isShest = SharedPreferences.getBoolean(UpgradedAppDashboard.this, getString(R.string.sp_app), "show_jobs_announcement_popup", false);

        presenter.checkMeetingRoomLicense(UpgradedAppDashboard.this);

        if (isShest) {

            // The popup is configured only while it is currently hidden.
            if (findViewById(R.id.jobs_announcement_popup) != null && findViewById(R.id.jobs_announcement_popup).getVisibility() == View.GONE) {

                boolean isFromPayslip = getIntent().getBooleanExtra("isFromPayslip", false);
                boolean isFromMemo = getIntent().getBooleanExtra("isFromMemo", false);

                // Launches carrying the isFromPayslip or isFromMemo extras never show the banner.
                if (!isFromPayslip && !isFromMemo) {
                    // Tablets size the popup from the physical display. Phones (the else branch)
                    // use the layout's own dimensions.
                    if (isTablet(this)) {
                        Display display = getWindowManager().getDefaultDisplay();
                        Point size = new Point();
                        display.getSize(size);
                        int width = size.x;
                        int height = size.y;
                        // For country types 0, 1 and 4 a non-empty "banner_url" is loaded into the
                        // WebView, and the static image is hidden.
                        if(Utility.getCountryType(this) == 0 || Utility.getCountryType(this) == 1||Utility.getCountryType(this) == 4 ) {
                            String banner_url = SharedPreferences.getString(this, getString(R.string.sp_app), "banner_url");
                            if (banner_url != null && !banner_url.isEmpty()) {
                                ImageView img_job = (ImageView) findViewById(R.id.img_job);
                                img_job.setVisibility(View.GONE);

                                WebView web_job = (WebView) findViewById(R.id.web_job);
                                web_job.setVisibility(View.VISIBLE);
                                web_job.getSettings().setJavaScriptEnabled(true); // enable javascript
                                web_job.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                                web_job.getSettings().setDomStorageEnabled(true);
                                web_job.getSettings().setLoadsImagesAutomatically(true);
                                web_job.getSettings().setMixedContentMode(0);
                                web_job.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
                                web_job.setWebChromeClient(new WebChromeClient());
                                web_job.scrollBy(0,100);
                                web_job.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
                                web_job.setBackground(getResources().getDrawable(R.drawable.roundcornernew));
                                web_job.setInitialScale(1);
                                web_job.getSettings().setLoadWithOverviewMode(true);
                                web_job.getSettings().setUseWideViewPort(true);
                                web_job.setScrollbarFadingEnabled(true);
                                web_job.loadUrl(banner_url);

                                // The popup is revealed 1500 ms after loading starts. Any
                                // exception while posting is ignored.
                                try {
                                    new android.os.Handler().postDelayed(new Runnable() {
                                        public void run() {
                                            findViewById(R.id.jobs_announcement_popup).setVisibility(View.VISIBLE);
                                        }
                                    }, 1500);
                                } catch (Exception e) {
                                }
                            }
                        }else {

                        // Tablets in other country types get the static image sized from the
                        // screen, while the popup stays hidden.
                        ImageView img_job = (ImageView) findViewById(R.id.img_job);
                        img_job.setVisibility(View.VISIBLE);

                        WebView web_job = (WebView) findViewById(R.id.web_job);
                        web_job.setVisibility(View.GONE);

                        // The width margin is 500 px above 700 px of width, otherwise 300. The
                        // height margin is picked by width too: 700 above 1000, otherwise 400. For
                        // a 1200x1900 screen that gives 700 wide and 1200 high. For 600x1000 it
                        // gives 300 wide and 600 high.
                        img_job.getLayoutParams().width = width - (width>700?500:300);
                        img_job.getLayoutParams().height = height -(width>1000?700:400);
                        RelativeLayout layout1 = (RelativeLayout) findViewById(R.id.innerJobLayout);
                        layout1.getLayoutParams().width = width - (width>700?500:300);
                        layout1.getLayoutParams().height = height -(width>1000?700:400);
                        LinearLayout linearLayout = findViewById(R.id.checkboxJobLayout);
                        linearLayout.getLayoutParams().width = width - (width>700?500:300);

                            findViewById(R.id.jobs_announcement_popup).setVisibility(View.GONE);

                    }
                    } else {

                        // Phone path with the same country gating and WebView setup as the tablet
                        // path, minus the rounded background.
                        if(Utility.getCountryType(this) == 0|| Utility.getCountryType(this) == 1||Utility.getCountryType(this) == 4 ) {
                            String banner_url = SharedPreferences.getString(this, getString(R.string.sp_app), "banner_url");
                            if (banner_url != null && !banner_url.isEmpty()) {
                                ImageView img_job = (ImageView) findViewById(R.id.img_job);
                                img_job.setVisibility(View.GONE);

                                WebView web_job = (WebView) findViewById(R.id.web_job);
                                web_job.setVisibility(View.VISIBLE);
                                web_job.getSettings().setJavaScriptEnabled(true); // enable javascript
                                web_job.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                                web_job.getSettings().setDomStorageEnabled(true);
                                web_job.getSettings().setLoadsImagesAutomatically(true);
                                web_job.getSettings().setMixedContentMode(0);
                                web_job.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
                                web_job.setWebChromeClient(new WebChromeClient());
                                web_job.scrollBy(0,100);
                                web_job.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
                                web_job.setInitialScale(1);
                                web_job.getSettings().setLoadWithOverviewMode(true);
                                web_job.getSettings().setUseWideViewPort(true);
                                web_job.setScrollbarFadingEnabled(true);
                                web_job.loadUrl(banner_url);
                                try {
                                    new android.os.Handler().postDelayed(new Runnable() {
                                        public void run() {
                                            findViewById(R.id.jobs_announcement_popup).setVisibility(View.VISIBLE);
                                        }
                                    }, 1500);
                                } catch (Exception e) {
                                }
                            }else{
                                findViewById(R.id.jobs_announcement_popup).setVisibility(View.GONE);
                            }
                        }else {
                        findViewById(R.id.jobs_announcement_popup).setVisibility(View.GONE);
                    }
                    }
                }
            }

            findViewById(R.id.innerJobLayout).setOnClickListener(this);
            findViewById(R.id.job_main_lay).setOnClickListener(null);
            // This listener replaces the one set on innerJobLayout just above, since a view keeps
            // a single click listener. A tap opens "HK_banner_access" only if that value is
            // non-blank and passes Utility.isValidUrl.
            findViewById(R.id.innerJobLayout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String banner_url = SharedPreferences.getString(UpgradedAppDashboard.this, getString(R.string.sp_app), "HK_banner_access");
                    if (banner_url != null && !banner_url.trim().isEmpty() && Utility.isValidUrl(banner_url)) {
                        try {
                            Uri uri = Uri.parse(banner_url);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                        } catch (Exception e) {
                            Toast.makeText(UpgradedAppDashboard.this, "Sorry, No Browser installed in this device to open this link.", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });
            // Country type 2 gets no listener on the jobs checkbox.
            if (Utility.getCountryType(this) != 2) {
                CheckBox checkboxJobs = findViewById(R.id.checkboxJobsLah);
                checkboxJobs.setOnCheckedChangeListener(new JobsAnnouncementToggleListener(this));
            }

            findViewById(R.id.cancel_img).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    findViewById(R.id.jobs_announcement_popup).setVisibility(View.GONE);
                }
            });

         }
        // Re-read into a local that shadows the field for the rest of onCreate; the refer-popup
        // gate below uses this local.
        int countryType = SharedPreferences.getInteger(UpgradedAppDashboard.this, getString(R.string.sp_app), getString(R.string.sp_country_type));
        String banner_url = SharedPreferences.getString(UpgradedAppDashboard.this, getString(R.string.sp_app), "banner_url");
        // Refer popup gate, only for country types 1 and 2. It needs a launch not coming from
        // payslip or memo, "showreferPopup" unset, checkSettingsKiosk true, no authentication
        // shown and no data sync running.
        if (countryType == 1 || countryType == 2) {
            boolean isFromPayslip = getIntent().getBooleanExtra("isFromPayslip", false);
            boolean isFromMemo = getIntent().getBooleanExtra("isFromMemo", false);
            if (!isFromPayslip && !isFromMemo) {
                if (!SharedPreferences.getBoolean(this, getString(R.string.sp_app), getString(R.string.showreferPopup))) {
                    if (checkSettingsKiosk() && !authenticationShown && !isDataSyncing) {
                        // The last local database update must be non-zero and within 120000 ms of
                        // now. An update 90,000 ms ago passes; one 150,000 ms ago does not.
                        if (SharedPreferences.getLong(getApplicationContext(),
                                getString(R.string.sp_app), getString(R.string.sp_lastlocaldatabaseupdateepoch)) != 0 && SharedPreferences.getLong(getApplicationContext(),
                                getString(R.string.sp_app), getString(R.string.sp_lastlocaldatabaseupdateepoch)) + 120000 >= Calendar.getInstance().getTimeInMillis()) {
                            // Country type 1 without "isShowReferAndEarn" disables the refer
                            // button and stores "refer_earn" false instead of showing the popup.
                            if (countryType == 1 && !SharedPreferences.getBoolean(UpgradedAppDashboard.this, getString(R.string.sp_app), "isShowReferAndEarn")) {
                                findViewById(R.id.refer_earn_btn).setEnabled(false);
                                SharedPreferences.set(UpgradedAppDashboard.this, getString(R.string.sp_app), "refer_earn", false);
                            } else {
                                try {
                                    // The popup needs a non-empty banner_url; otherwise the refer
                                    // button is disabled. The isAdded check avoids showing an
                                    // already-attached fragment. Exceptions from show are ignored.
                                    if (banner_url != null && !banner_url.isEmpty()) {
                                        referEarnFragment = ReferEarnFragment.newInstance(false);
                                        if (referEarnFragment != null && !referEarnFragment.isAdded()) {
                                            referEarnFragment.show(getSupportFragmentManager(), "Check Refer Fragment");
                                        }
                                    } else {
                                        findViewById(R.id.refer_earn_btn).setEnabled(false);
                                    }
                                } catch (Exception ex) {
                                }
                            }
                        }
                    }
                }
            }
        }

        // Refer and Earn

        findViewById(R.id.refer_earn_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // sp_show_qrcode takes priority: when set, the QR flow runs no matter what the
                // kiosk settings say.
                if (SharedPreferences.getBoolean(UpgradedAppDashboard.this, getString(R.string.sp_app), getString(R.string.sp_show_qrcode))) {
                    launchQrFlow();
                } else {
                    boolean isSettingsKiosk = checkSettingsKiosk();
                    // In settings-kiosk mode a fresh fragment created with true is shown on every
                    // tap. Otherwise the tap also falls back to the QR flow.
                    if (isSettingsKiosk) {

                        if (referEarnFragment == null) {
                            referEarnFragment = ReferEarnFragment.newInstance(true);
                        }

                        if (referEarnFragment != null) {
                            ReferEarnFragment referEarnFragment = ReferEarnFragment.newInstance(true);
                            referEarnFragment.show(getSupportFragmentManager(), "Check Refer Fragment");
                        }

                    } else {
                        launchQrFlow();
                    }

                }
            }
        });


        // OTP

        findViewById(R.id.otp_db_lay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Same gating as the refer button: the QR flow when sp_show_qrcode is set or kiosk
                // settings are off, and two-factor login otherwise.
                if (SharedPreferences.getBoolean(UpgradedAppDashboard.this, getString(R.string.sp_app), getString(R.string.sp_show_qrcode))) {
                    launchQrFlow();

                } else {

                    boolean isSettingsKiosk = checkSettingsKiosk();
                    if (isSettingsKiosk) {
                        startTwoFactorLogin();
                    } else {
                        launchQrFlow();
                    }

                }

            }
        });

        //Settings
        findViewById(R.id.app_dashboard_settings_button).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Flag set before the launch so the maintenance-alert check sees it.
                isSettingsOpened = true;
                Intent activityIntent = new Intent(UpgradedAppDashboard.this, SettingsMainActivity.class);
                startActivity(activityIntent);
            }
        });

        //Stats Data
        findViewById(R.id.app_dashboard_graph).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (SharedPreferences.getBoolean(UpgradedAppDashboard.this, getString(R.string.sp_app), getString(R.string.sp_show_qrcode))) {
                    launchQrFlow();
                } else {
                    boolean isSettingsKiosk = checkSettingsKiosk();
                    if (isSettingsKiosk) {
                        // Group users are sent to the QR flow even in kiosk settings mode; only
                        // other users reach GraphDataMainActivity.
                        boolean isGroupUser = presenter.isGroupUser(UpgradedAppDashboard.this);
                        if (isGroupUser) {
                            launchQrFlow();
                        } else {
                            Intent activityIntent = new Intent(UpgradedAppDashboard.this, GraphDataMainActivity.class);
                            startActivity(activityIntent);
                        }
                    } else {
                        launchQrFlow();
                    }
                }
            }
        });

        // group user ui changes
        if (presenter.isKioskMode(getApplicationContext())) {
            // Kiosk mode replaces the today-title text with the permission-view message.
            permissionText.setText(getString(R.string.dahboard_permission_view));
        }

        presenter.isGroupUser(getApplicationContext());

        boolean isAttendanceLicense = presenter.checkMobileAttendanceLicense(getApplicationContext());

        // Only with a mobile attendance license, and only when fine and coarse location are both
        // denied, the user is asked first. Pressing OK then requests fine location alone.
        if (isAttendanceLicense) {
            int result = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
            int result1 = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
            if (result != PackageManager.PERMISSION_GRANTED &&
                    result1 != PackageManager.PERMISSION_GRANTED) {
                // The builder is the AndroidX AppCompat variant, unlike the platform AlertDialog
                // used for the kiosk-mode dialog at the end.
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
                builder.setTitle(getString(R.string.Location_permission_needed));
                builder.setMessage(getString(R.string.Location_permission_message));
                builder.setPositiveButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        String[] enableListner = new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
                        ActivityCompat.requestPermissions(UpgradedAppDashboard.this, enableListner, BIOMETRIC_REQUEST_CODE);

                    }
                });
                androidx.appcompat.app.AlertDialog alert11 = builder.create();
                alert11.show();
            }
        }

        //Delete old values
        (presenter).deleteLast30DaySyncedClockData();

        handleVoiceDailogue();
        // Sync block: runs when no local database update was ever recorded or the last one is
        // older than 120000 ms. This is the exact complement of the refer-popup time window. Both
        // "Optimasation" and "clock_in_out_did" are stored true first.
        if (SharedPreferences.getLong(getApplicationContext(),
                getString(R.string.sp_app), getString(R.string.sp_lastlocaldatabaseupdateepoch)) == 0 || SharedPreferences.getLong(getApplicationContext(),
                getString(R.string.sp_app), getString(R.string.sp_lastlocaldatabaseupdateepoch)) + 120000 < Calendar.getInstance().getTimeInMillis()) {
            SharedPreferences.set(this, getString(R.string.sp_app), "Optimasation", true);
            SharedPreferences.set(this, getString(R.string.sp_app), "clock_in_out_did", true);
            if(!Utility.getIsMicrosoftLogin(this)) {
                // Non-Microsoft logins attach FirebaseValueListener to the shared database
                // reference; Microsoft logins attach FirebaseMicrosoftValueListener in the else
                // branch.
                UploadingTaskFirebase.dbReference().addValueEventListener(new FirebaseValueListener(this));
                // Read back right after being stored at the top of this block, so the branch below
                // depends on group membership.
                boolean isOption = SharedPreferences.getBoolean(getApplicationContext(),
                        getString(R.string.sp_app), "Optimasation");

                if (isOption && !presenter.isGroupUser(UpgradedAppDashboard.this)) {
                    // The flag is cleared before the work starts, and loginState is reset to
                    // false.
                    SharedPreferences.set(this, getString(R.string.sp_app), "Optimasation", false);
                    loginState = false;

                    Realm realm = null;
                    // ShowProgressTransaction runs inside a Realm transaction. The finally block
                    // closes the Realm even if the transaction throws.
                    try {
                        realm = Realm.getDefaultInstance();
                        realm.executeTransaction(new ShowProgressTransaction(this));
                    } finally {
                        if (realm != null) {
                            realm.close();
                        }
                    }

                    HideProgressRunnable2 runnable = new HideProgressRunnable2(this);
                    // HideProgressRunnable2 is posted to run 5000 ms later on the Handler.
                    new Handler().postDelayed(runnable, 5000);

                    String currentTime = Utility.getTimeNowforApiCall();
                    if (currentTime != null && !currentTime.isEmpty()) {
                        boolean isAMCallMade = SharedPreferences.getBoolean(UpgradedAppDashboard.this, getString(R.string.sp_app), "morning_login_call");
                        boolean isPMCallMade = SharedPreferences.getBoolean(UpgradedAppDashboard.this, getString(R.string.sp_app), "evening_login_call");

                        // The emanage status reloads only if the login call for the current half
                        // of the day was already made. "PM" with "evening_login_call" set reloads;
                        // "PM" with only "morning_login_call" set does not. A null or empty time
                        // string always reloads.
                        if ((isAMCallMade && currentTime.equalsIgnoreCase("AM")) || (isPMCallMade && currentTime.equalsIgnoreCase("PM"))) {
                            loadEmanageStatus();
                        }
                    } else {
                        loadEmanageStatus();
                    }
                } else {
                    // Group users skip the progress and time-of-day logic and authenticate through
                    // Fetch.Authentication with false, reporting to EmanageAuthCallback.
                    if (presenter != null && presenter.isGroupUser(UpgradedAppDashboard.this)) {
                        Fetch.Authentication authentication = new Fetch.Authentication(new EmanageAuthCallback(this));
                        authentication.emanage(UpgradedAppDashboard.this, false);
                    }
                }
            }else{
                UploadingTaskFirebase.dbReference().addValueEventListener(new FirebaseMicrosoftValueListener(this));
            }
        }
        // Only a fresh creation (no saved state) with settings not opened shows the maintenance
        // alert. A recreation after a configuration change does not show it again.
        if (savedInstanceState == null && !isSettingsOpened) {
            showMaintenanceAlert();

            initialLoadDone = true;
        }

        // checkSettingsKiosk is null-checked before negation because a null Boolean would throw
        // when unboxed. The block applies only to country type 0 with kiosk settings off.
        if (Utility.getCountryType(this) == 0 && presenter != null && checkSettingsKiosk() != null && !checkSettingsKiosk()) {
            boolean disableKskMode= SharedPreferences.getBoolean(UpgradedAppDashboard.this,
                    getString(R.string.sp_app),
                    "disablekisokmode",
                    false);
            // When "disablekisokmode" is stored true, a non-cancelable dialog is shown; its only
            // button runs LogoutClickListener, so the user cannot dismiss it any other way.
            if (disableKskMode) {
                String string = getString(R.string.kiosk_mode_disable);

                new AlertDialog.Builder(this)
                        .setMessage(string)
                        .setCancelable(false)
                        .setPositiveButton(
                                "OK",
                                new LogoutClickListener(this))
                        .show();
            }
        }
    }

}
