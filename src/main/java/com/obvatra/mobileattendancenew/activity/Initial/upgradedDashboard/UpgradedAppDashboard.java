/*
 * Dashboard screen that holds a user's identity, session and per-module access state, and handles
 * logout completion, the voice command sheet, interactive Microsoft sign-in, recursive file
 * deletion and several access alerts. Both presenter callbacks end a logout by calling
 * enableUserInteraction and then completeLogout, whatever the outcome. The voice flow starts from
 * a permission report: when every permission is granted, any earlier command sheet is replaced by
 * a fresh one wired to the dashboard's listeners. When a permission is permanently denied, a
 * dialog points the user to app settings. The static helpers take the dashboard as an explicit
 * argument instead of using this.
 */
package com.obvatra.mobileattendancenew.activity.Initial.upgradedDashboard;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.obvatra.mobileattendancenew.R;
import com.obvatra.mobileattendancenew.activity.Initial.AppDashBoardPresenter;
import com.obvatra.mobileattendancenew.activity.ReferandEarn.ReferEarnFragment;
import com.obvatra.mobileattendancenew.activity.attendance.AttendanceMainActivity;
import com.obvatra.mobileattendancenew.activity.base.BaseActivity;
import com.obvatra.mobileattendancenew.adaptor.upgradedashboard.ReferEarnPagerAdapter;
import com.obvatra.mobileattendancenew.adaptor.upgradedashboard.UpgradedDashboardAdapter;
import com.obvatra.mobileattendancenew.adaptor.upgradedashboard.UpgradedDashboardObject;
import com.obvatra.mobileattendancenew.adaptor.upgradedashboard.UpgradedNotificationCountObject;
import com.obvatra.mobileattendancenew.common.AlertHandler;
import com.obvatra.mobileattendancenew.common.Utility;
import com.obvatra.mobileattendancenew.voice.DashboardBottomSheetCommandsFrag;
import com.obvatra.mobileattendancenew.voice.LeaveBottomSheetCommandsFrag;
import com.obvatra.mobileattendancenew.voice.VoiceModule;
import com.karumi.dexter.MultiplePermissionsReport;
import com.microsoft.identity.client.IAccount;
import com.microsoft.identity.client.ISingleAccountPublicClientApplication;
import com.microsoft.identity.client.SignInParameters;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import unnamed.DismissDialogListener;
import unnamed.OpenAppSettingsListener;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.widget.ImageView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import com.obvatra.customviews.utils.SharedPreferences;
import io.realm.Realm;
import unnamed.DashboardRealmTransaction;
import unnamed.SuperAdminScheduleTransaction;
import android.app.Dialog;
import com.obvatra.mobileattendancenew.models.realm.leave.UserProfileObject;
import io.realm.RealmResults;
import unnamed.LogoutClickListener;
import unnamed.SoftUpdateClickListener;
import unnamed.PrefHelper;
import android.content.ActivityNotFoundException;
import android.content.ContextWrapper;
import android.net.Uri;
import android.view.WindowManager;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.database.ValueEventListener;
import com.obvatra.mobileattendancenew.activity.Initial.BiometricAuthentication;
import com.obvatra.mobileattendancenew.activity.Initial.PatternAuthentication;
import com.obvatra.mobileattendancenew.activity.incometax.IncomeTaxMainActivity;
import com.obvatra.mobileattendancenew.activity.leave.InputPassPojo;
import com.obvatra.mobileattendancenew.activity.leave.LeaveMainActivity;
import com.obvatra.mobileattendancenew.activity.payslip.PayslipMainActivity;
import com.obvatra.mobileattendancenew.adaptor.Claim.Apply.ClaimApplyAdaptor;
import com.obvatra.mobileattendancenew.common.ApiHandler;
import com.obvatra.mobileattendancenew.common.FBAnalytics;
import com.microsoft.identity.client.AuthenticationCallback;
import com.microsoft.identity.client.IAuthenticationResult;
import com.microsoft.identity.client.IPublicClientApplication;
import com.microsoft.identity.client.PublicClientApplication;
import com.microsoft.identity.client.exception.MsalException;
import unnamed.ActivityNavigator;
import unnamed.OtpPopupTouchListener;
import com.obvatra.mobileattendancenew.activity.Initial.ProfileImageActivity;
import com.obvatra.mobileattendancenew.activity.claim.ClaimMainActivity;
import com.obvatra.mobileattendancenew.activity.incometax.InvestmentDeclarationActivity;
import com.obvatra.mobileattendancenew.activity.messages.MessagesMainActivity;
import com.obvatra.mobileattendancenew.activity.policy.CompanyPoliciesMainActivity;
import com.obvatra.mobileattendancenew.activity.profile.PersonalParticularsActivity;
import com.obvatra.mobileattendancenew.activity.rewards.RewardsActivity;
import com.obvatra.mobileattendancenew.chatbot.ChatDetailsActivity;
import com.obvatra.mobileattendancenew.flexibleLeave.activity.FlexiWorkMainActivity;
import com.obvatra.mobileattendancenew.grievance.ui.GrievancesMainActivity;
import com.obvatra.mobileattendancenew.meetingRoomModule.MeetingRoomMainActivity;
import com.obvatra.mobileattendancenew.trainingManagement.ui.TrainingMainActivity;
import android.Manifest;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Toast;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import com.obvatra.mobileattendancenew.activity.Initial.UploadingTaskFirebase;
import com.obvatra.mobileattendancenew.activity.settings.SettingsMainActivity;
import com.obvatra.mobileattendancenew.activity.sliderGraphView.GraphDataMainActivity;
import com.obvatra.mobileattendancenew.common.Fetch;
import com.obvatra.mobileattendancenew.common.OnSingleClickListener;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import unnamed.FirebaseMicrosoftValueListener;
import unnamed.FirebaseValueListener;
import unnamed.ShowProgressTransaction;
import unnamed.HideProgressRunnable;
import android.annotation.SuppressLint;
import java.text.DateFormat;
import unnamed.NotificationTransaction;
import android.content.res.Configuration;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.obvatra.mobileattendancenew.activity.TicketingSystems.My_tickets;
import com.obvatra.mobileattendancenew.activity.leave.calendar.LeaveCalendar;
import java.util.List;
import unnamed.AlertOkListener;
import android.animation.ObjectAnimator;
import android.text.Html;
import com.obvatra.mobileattendancenew.common.Post;
import com.karumi.dexter.Dexter;
import unnamed.ActionClickListener;
import unnamed.AuthenticationNotificationCallback;
import unnamed.CancelSuccessDialogListener;
import unnamed.DashboardPermissionListener;

/**
 * Acts as its own click, page-change, dashboard-adapter and voice-data listener, so those
 * components call back into this one instance.
 */
@SuppressWarnings("ALL")
public class UpgradedAppDashboard extends BaseActivity
        implements View.OnClickListener,
        ViewPager.OnPageChangeListener,
        UpgradedDashboardAdapter.UpgradedDashboardAdapterClickListner,
        VoiceModule.VoiceInterfaceDataPassingToDashboard {

    public static final int DEFAULT_CODE = 0;

    public DotsIndicator dotsIndicator;
    public ReferEarnPagerAdapter referEarnPagerAdapter;
    /** Runs the refer carousel; its posts are removed when the dashboard is destroyed. */
    private Handler referHandler;
    /** The listener this dashboard added to the database reference; removed when it is destroyed. */
    private ValueEventListener databaseListener;
    public TextView attendanceTitleText;
    /**
     * Supplies the kiosk-mode and group-user checks; isGroupUser is asked again before almost
     * every module is added, so a group user gets none of those modules.
     */
    /**
     * Created in onCreate from presenterCallback and used for group, kiosk, license and
     * employee-code checks, and for the meeting-room license check.
     */
    public UpgradedAppDashBoardPresenter presenter;
    /**
     * In the code here it is used only by module 1 to fetch the employee face image. User details,
     * kiosk mode and group-user checks go through presenter instead.
     */
    /**
     * Legacy presenter built from appDashBoardPresenterCallback; onCreate only constructs it.
     */
    public AppDashBoardPresenter appDashBoardPresenter;
    public boolean announcementShown;
    public boolean dashboardWait;
    public String userId;
    public String branchId;
    public String payrollGroup;
    public String deviceId;
    /**
     * Extras of the launching intent as read by routeNotification; when null, routeNotification
     * does nothing. Two branches reset their own flag in this bundle after acting, so a repeated
     * call with the same bundle does not fire that action again.
     */
    public Bundle intentExtras;
    public RecyclerView appIconRecyclerView;
    /**
     * Adapter over dashboardItems; it must be notified after each rebuild or the grid keeps
     * showing stale entries.
     */
    public UpgradedDashboardAdapter dashboardAdapter;
    /**
     * Backing list of the module grid; setupDashboard always clears it before refilling, so
     * repeated calls never stack duplicates from earlier calls.
     */
    /**
     * Backing list for dashboardAdapter; onCreate hands it to the adapter while it is still empty.
     */
    public ArrayList<UpgradedDashboardObject> dashboardItems;
    /**
     * Second list handed to dashboardAdapter together with dashboardItems.
     */
    public ArrayList<UpgradedNotificationCountObject> notificationCounts;
    /**
     * While this container is visible, onApplicationModuleClicked ignores every tile tap.
     */
    public ViewGroup announcementContainer;
    public int selectedCountryType;
    public DashboardBottomSheetCommandsFrag.DashBoardCommandListener dashBoardCommandListener;
    public LeaveBottomSheetCommandsFrag.LeaveCommandListener leaveCommandListener;
    /**
     * Starts as a fragment created with false; the refer popup path may replace it before showing
     * it.
     */
    public ReferEarnFragment referEarnFragment;
    public String accountName;
    public String accountEmail;
    public String accountId;
    public RelativeLayout loaderLayout;
    /**
     * Boxed flags start as Boolean.FALSE rather than null, so unboxing them in a condition cannot
     * throw a NullPointerException until something assigns null.
     */
    public Boolean isVoiceCommandActive = Boolean.FALSE;
    /**
     * signInWithMicrosoft builds its own scope array with the same value instead of reading this
     * field, so changing only this field leaves the sign-in scopes unchanged.
     */
    public final String[] scopes = new String[]{"User.Read"};
    /**
     * Voice-command bottom sheet; removeBottomFragment dismisses it only if it is attached and
     * then drops the reference.
     */
    public DashboardBottomSheetCommandsFrag commandsBottomSheet = null;
    public Boolean geoLocationCheckEnabled = Boolean.FALSE;
    public boolean firstLoad = true;
    public boolean firstResume = true;
    public boolean firstFocus = true;
    public Boolean isFreshMsalLogin = Boolean.FALSE;
    public Boolean isMsalSignedIn = Boolean.FALSE;
    /**
     * Request code attached to the location permission request, so the permission result comes
     * back tagged with it.
     */
    public final int permissionRequestCode = 199;
    public final int settingsRequestCode = 1999;
    public boolean isLogoutInProgress = false;
    public boolean isRefreshInProgress = false;
    public Boolean hasAttendanceAccess = Boolean.FALSE;
    public Boolean hasLeaveAccess = Boolean.FALSE;
    public Boolean hasClaimAccess = Boolean.FALSE;
    public Boolean hasPayslipAccess = Boolean.FALSE;
    public Boolean hasAssetAccess = Boolean.FALSE;
    public Boolean hasProfileAccess = Boolean.FALSE;
    public Boolean hasGrievanceAccess = Boolean.FALSE;
    public String announcementContent = "";
    public String companyName = "";
    public Boolean hasReadAnnouncement = Boolean.FALSE;
    /**
     * String access markers start as "NO" until they are assigned.
     */
    public String assetViewAccess = "NO";
    public String assetApprovalAccess = "NO";
    public String profileViewAccess = "NO";
    public boolean showReferEarn = true;
    /**
     * Both counters are reset to zero at the start of every onResume.
     */
    public int assetCount = 0;
    public int profileCount = 0;
    /**
     * Saved to preferences under "scheduleSuperAdmin" right after the first Realm transaction, so
     * it must hold its final value by then.
     */
    public boolean scheduleSuperAdmin = false;
    /**
     * Permission flags used only when the user is not logged in, to decide the Attendance, Leave,
     * Claims and Personal Particular modules.
     */
    /**
     * Like attendanceAllowed and the personal flags, this lets its module pass the login gate
     * without stored login status. Payslip, income tax and policies have no such flag and always
     * need the stored status.
     */
    public boolean leaveAllowed = false;
    public boolean claimAllowed = false;
    public boolean attendanceAllowed = false;
    public boolean personalAllowed = false;
    public boolean personalDetailsAllowed = false;
    public boolean payslipAllowed = false;
    public boolean expenseAllowed = false;
    /**
     * Forwarded unchanged as an Intent extra to the more screen and the grievance screen, so it
     * may arrive there as null if it was never assigned.
     */
    public String grievanceCount = "";
    public boolean countsLoaded = false;

    /**
     * Handed to UpgradedAppDashBoardPresenter, so it must be assigned before onCreate builds the
     * presenter.
     */
    // Both outcomes finish the logout the same way.
    public final UpgradedAppDashBoardPresenter.AppDashBoardPresenterCallback presenterCallback =
            (success, status, errorObject, errorMessage, reason) -> {

                if (success) {
                    enableUserInteraction();
                    completeLogout();
                } else {
                    enableUserInteraction();
                    completeLogout();
                }
            };

    public final AppDashBoardPresenter.AppDashBoardPresenterCallback appDashBoardPresenterCallback =
            new AppDashBoardPresenter.AppDashBoardPresenterCallback() {
                @Override
                public final void onCompleted(boolean success, int status, Object errorObject, String errorMessage, int reason) {
                    // Only the success flag is read here, and both branches run the same two
                    // calls, so status, errorObject, errorMessage and reason have no effect on the
                    // result.
                    if (success) {
                        enableUserInteraction();
                        completeLogout();
                    } else {
                        enableUserInteraction();
                        completeLogout();
                    }
                }

                @Override
                public final void onDownloadImageCompleted(boolean success, int status) {
                    // Ignores success and status. It hides the progress dialog before
                    // AttendanceMainActivity is started, so the dialog is not left over from this
                    // screen.
                    Context context = UpgradedAppDashboard.this;
                    Utility.hideProgressDialog(context);
                    context.startActivity(new Intent(context, AttendanceMainActivity.class));
                }
            };

    public static boolean isTablet(Context context) {
        // The low four bits of screenLayout are the Android screen-size class, and 3 or more means
        // large or xlarge. For example, a normal-size phone gives 2 and returns false, and a large
        // tablet gives 3 and returns true.
        return (context.getResources().getConfiguration().screenLayout & 0xf) >= 3;
    }

    // Shows the voice command sheet once all permissions are granted.
    public static void onVoicePermissionsChecked(UpgradedAppDashboard dashboard, MultiplePermissionsReport report) {
        if (report.areAllPermissionsGranted()) {
            // Any earlier sheet is dismissed only if it is still attached, then dropped, so at
            // most one command sheet is tracked and shown at a time.
            DashboardBottomSheetCommandsFrag previousSheet = dashboard.commandsBottomSheet;
            if (previousSheet != null) {
                if (previousSheet.isAdded()) {
                    dashboard.commandsBottomSheet.dismiss();
                }
                dashboard.commandsBottomSheet = null;
            }
            dashboard.commandsBottomSheet = DashboardBottomSheetCommandsFrag.newInstance();
            // A sheet just made by newInstance is not yet added, so in practice this check passes.
            // Both listeners are set before show so the sheet can call back as soon as it appears.
            if (!dashboard.commandsBottomSheet.isAdded()) {
                dashboard.commandsBottomSheet.setDashBoardCommandListener(dashboard.dashBoardCommandListener);
                dashboard.commandsBottomSheet.setLeaveCommandListener(dashboard.leaveCommandListener);
                dashboard.commandsBottomSheet.show(dashboard.getSupportFragmentManager(), LeaveBottomSheetCommandsFrag.TAG);
            }
        } else if (report.isAnyPermissionPermanentlyDenied()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(dashboard);
            builder.setTitle("Need Permissions");
            builder.setMessage("This app needs permission to use this feature. You can grant them in app settings.");
            // The positive button gets the dashboard so its listener has an activity to work from.
            // Cancel is handled by DismissDialogListener.
            builder.setPositiveButton("GOTO SETTINGS", new OpenAppSettingsListener(dashboard));
            builder.setNegativeButton("Cancel", new DismissDialogListener());
            builder.show();
        }
    }

    /**
     * Starts interactive sign-in on the single-account client with no login hint, so the user
     * picks the account. The outcome is delivered to getAuthInteractiveCallback. msalClient
     * must already be set, or the signIn call throws a NullPointerException.
     */
    public static void signInWithMicrosoft(UpgradedAppDashboard dashboard) {
        SignInParameters parameters = SignInParameters.builder().withActivity(dashboard).withLoginHint(null)
                .withScopes(Arrays.asList(new String[]{"User.Read"}))
                .withCallback(dashboard.getAuthInteractiveCallback()).build();
        dashboard.msalClient.signIn(parameters);
    }

    // Deletes a file or a directory with all its contents; false if anything could not be deleted.
    public static boolean deleteRecursively(File file) {
        try {
            if (file.isDirectory()) {
                // list() returns null when the directory cannot be read. That case is treated as
                // having no children, so the delete below is still tried and fails if entries
                // remain.
                String[] children = file.list();
                if (children != null) {
                    for (String child : children) {
                        // Stops at the first child that cannot be deleted, leaving later siblings
                        // and the parent in place. For example, a directory holding a.txt and
                        // sub/b.txt removes a.txt, then b.txt, then sub, and finally itself.
                        if (!deleteRecursively(new File(file, child))) {
                            return false;
                        }
                    }
                }
                return file.delete();
            }
            // A path that is neither a directory nor a file, such as one that does not exist,
            // skips both branches and ends in false.
            if (file.isFile()) {
                return file.delete();
            }
        } catch (Exception ignored) {
        }
        // Exceptions thrown during the walk, for example a SecurityException, are swallowed and
        // reported the same way as a failed delete.
        return false;
    }

    public final void showOtherEmployeeAttendanceAlert() {
        // The message comes from a string resource, and the button handling is left to
        // AlertOkListener.
        AlertHandler.showAlertDialog(getString(R.string.text_attendance_other_employee),
                this, new AlertOkListener());
    }

    public final void showLoginRequiredAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.text_app_access));
        // The OK button uses DismissDialogListener. The dialog is built and shown at once without
        // keeping a reference, so this method cannot dismiss it later.
        builder.setPositiveButton(android.R.string.ok, new DismissDialogListener());
        builder.create().show();
    }

    public final void showLicenseUnavailableAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.text_accessmessage));
        // Same pattern as showLoginRequiredAlert, with a different message and DismissDialogListener
        // handling OK.
        builder.setPositiveButton(android.R.string.ok, new DismissDialogListener());
        builder.create().show();
    }

    // While sp_show_qrcode is set, the QR code screen opens in place of a module.
    public final void showQrCodeScreen() {
        startActivityForResult(new Intent(this, QrCodeActivity.class), REQUEST_CODE_QR);
    }

    // Device authentication is due when pattern login is on and onStart has started the lock timer.
    public boolean checkLockTimeStatus() {
        return SharedPreferences.getBoolean(this, getString(R.string.sp_app), getString(R.string.sp_pattern_login))
                && SharedPreferences.getBoolean(this, getString(R.string.sp_app), getString(R.string.sp_device_pattern_timer_status));
    }


    /*
     * Builds the dashboard screen's module grid and header from stored preferences, Realm data and
     * license checks. setupDashboard first runs two Realm transactions that receive this activity,
     * then clears dashboardItems and refills it with UpgradedDashboardObject entries, each a module
     * ID, icon and label. The adapter is notified so the grid redraws. Which modules appear depends on
     * kiosk mode, login status, group-user status, country type and countryFlag, and per-module
     * license or permission flags. It then sets the refer-and-earn and OTP sections, the greeting, the
     * company name and a logo decoded from a Base64 preference, falling back to a bundled drawable.
     */
    /**
     * Dashboard activity that is also its own click, page-change, adapter-click and voice-data
     * callback target; the public fields below are shared state that setupDashboard reads after its
     * Realm transactions have run.
     */
    /**
     * Label whose text is replaced with the dashboard permission string only in kiosk mode.
     */
    public TextView permissionText;
    /**
     * Unboxed in onResume when no spoofing alert is due, so it must be non-null by then.
     */
    /**
     * Set true by updatePersonalParticular before deciding on a dialog, and false once no dialog
     * is needed or the user answers it.
     */
    public Boolean dialogShown = Boolean.FALSE;

    /** Stores the schedule super admin flag from the stored profile; also run when the profile arrives. */
    final void storeScheduleSuperAdmin() {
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
    }

    /**
     * Method   : setupDashboard()
     * Use      : Sets up the dashboard page to the user
     */
    public final void setupDashboard() {

        Realm realm = null;
        storeScheduleSuperAdmin();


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
            findViewById(R.id.app_dashboard_graph).setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.ic_graph_icon));
        } else {
            findViewById(R.id.app_dashboard_graph).setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.ic_graph_icon_disabled));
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
                boolean flag = PrefHelper.getFlag(this, R.string.sp_apphr, getApplicationContext(), getApplicationContext().getString(R.string.sp_app))
                        && (PrefHelper.getFlag(this, R.string.sp_apphr_enterprice_LicenceType, getApplicationContext(), getApplicationContext().getString(R.string.sp_app)) || PrefHelper.getFlag(this, R.string.sp_apphr_professional_LicenceType, getApplicationContext(), getApplicationContext().getString(R.string.sp_app)));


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
                isEnterPriseHr = PrefHelper.getFlag(this, R.string.sp_apphr, getApplicationContext(), getApplicationContext().getString(R.string.sp_app)) && (PrefHelper.getFlag(this, R.string.sp_apphr_enterprice_LicenceType, getApplicationContext(), getApplicationContext().getString(R.string.sp_app)) || PrefHelper.getFlag(this, R.string.sp_apphr_professional_LicenceType, getApplicationContext(), getApplicationContext().getString(R.string.sp_app)));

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
            findViewById(R.id.refer_earn_lay).setVisibility(View.GONE);
            findViewById(R.id.refer_earn_lay1).setVisibility(View.GONE);
        } else {
            if (countryType == 0) {
                findViewById(R.id.refer_earn_lay).setVisibility(View.VISIBLE);
                findViewById(R.id.refer_earn_lay1).setVisibility(View.GONE);
            } else {
                findViewById(R.id.refer_earn_lay).setVisibility(View.GONE);
                findViewById(R.id.refer_earn_lay1).setVisibility(View.VISIBLE);
            }
            // The refer button is enabled by the settings-kiosk check, and that same result is
            // saved under "refer_earn" so other screens can read it.
            findViewById(R.id.refer_earn_btn).setEnabled(checkSettingsKiosk());
            SharedPreferences.set(this, getString(R.string.sp_app), "refer_earn", checkSettingsKiosk().booleanValue());

        }


        CardView otpGeneration = findViewById(R.id.otp_db_lay);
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

        TextView textView = findViewById(R.id.employee_name_text_view);
        // The greeting joins the stored employee name between a fixed prefix and an exclamation
        // mark.
        textView.setText("HELLO, " + SharedPreferences.getString(this, getString(R.string.sp_app), getString(R.string.sp_employeename)) + "!");

        TextView mCompanyName = findViewById(R.id.company_name_text_view);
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
                    ((ImageView) findViewById(R.id.app_logo)).setScaleType(ImageView.ScaleType.FIT_XY);
                } else {
                    ((ImageView) findViewById(R.id.app_logo)).setScaleType(ImageView.ScaleType.FIT_CENTER);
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
                        ((ImageView) findViewById(R.id.app_logo)).setImageBitmap(decodedByte);
                    } catch (OutOfMemoryError | Exception ex) {
                        bitmapNew = Utility.resizeBitMap(decodedByte, 2024);
                        ((ImageView) findViewById(R.id.app_logo)).setImageBitmap(bitmapNew);
                    }
                } else {
                    bitmapNew = Utility.resizeBitMap(decodedByte, 2024);
                    ((ImageView) findViewById(R.id.app_logo)).setImageBitmap(bitmapNew);
                }

            } else {
                // An undecodable logo falls back by the country type from Utility, while the
                // empty-logo case below reads the country type from preferences directly; both
                // pick the same drawable for type 4.
                if (Utility.getCountryType(this) == 4) {
                    ((AppCompatImageView) findViewById(R.id.app_logo)).setImageResource(R.drawable.digisme_logo);
                } else {
                    ((AppCompatImageView) findViewById(R.id.app_logo)).setImageResource(R.drawable.infotech_new_logo);
                }
            }
        } else {
            if (SharedPreferences.getInteger(this, getString(R.string.sp_app), getString(R.string.sp_country_type)) == 4) {
                ((AppCompatImageView) findViewById(R.id.app_logo)).setImageResource(R.drawable.digisme_logo);
            } else {
                ((AppCompatImageView) findViewById(R.id.app_logo)).setImageResource(R.drawable.infotech_new_logo);
            }
        }
    }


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
    /**
     * Also listens for clicks and ViewPager page changes, and receives dashboard actions from
     * UpgradedDashboardAdapter and VoiceModule through the On* callbacks below.
     */

    public static final int REQUEST_CODE_QR = 1002;
    public String selectedValue;
    /**
     * Microsoft identity single-account client; when null, performSilentAuthentication returns at
     * once and account is left unchanged.
     */
    public ISingleAccountPublicClientApplication msalClient;
    public String[] itemNames;
    /**
     * Boxed flag that checkAttendanceLicense unboxes, so it must hold a value before that method
     * is called.
     */
    public Boolean attendanceEnabled = Boolean.FALSE;
    public boolean accessDenied;
    /**
     * Boxed like attendanceEnabled and read by checkAttendanceLicense, so it must also be set
     * before that call.
     */
    public Boolean loginRequired = Boolean.FALSE;
    public int requestCode;
    /**
     * Set together with authForIncomeTax just before launchAuthentication, so both hold the values
     * OnDeviceLoginAuthenticationCheck chooses.
     */
    /**
     * authForPayslip and authForIncomeTax are always set as an opposite pair just before
     * launchAuthentication, so after that call exactly one of them is true.
     */
    public Boolean authForPayslip = Boolean.FALSE;
    public Boolean authForIncomeTax = Boolean.FALSE;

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
        if (commandsBottomSheet != null) {
            commandsBottomSheet.dismiss();
        }
        if (commandsBottomSheet != null) {
            commandsBottomSheet = null;
        }
    }

    @Override
    public void OnLogOutDialog() {
        AlertDialog.Builder whoControlDialog = new AlertDialog.Builder(this);
        whoControlDialog.setMessage(getString(R.string.app_dashboard_logout_confirmation));
        whoControlDialog.setPositiveButton(R.string.yes, new LogoutClickListener(this));
        whoControlDialog.setNegativeButton(R.string.no, new DismissDialogListener());
        Dialog dialog = whoControlDialog.create();
        // Showing a dialog on a finishing activity fails because its window is gone, so the dialog
        // is skipped in that case.
        if (!isFinishing()) {
            dialog.show();
        }
    }

    @Override
    public void OnshowDialogAttendanceEnabled() {
        showQrCodeScreen();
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
        loadUserPreferences();
    }

    @Override
    public void OnprocessComment() {
        // Asks for the login password with verify and cancel buttons, and passes 20001 through to
        // processComment.
        processComment(getString(R.string.textVerify), getString(R.string.Cancel), getString(R.string.textEnterLoginPassword), 20001);
    }

    @Override
    public void OnshowDialogNoAccess() {
        showLicenseUnavailableAlert();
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


    /**
     * Drives the licence rules of modules 6 to 8 and the rewards gate of module 13. Modules 1, 5,
     * 6 and 8 also call Utility.getCountryType(this), so the two values must agree for routing to
     * stay consistent.
     */
    /**
     * Read from the preference sp_country_type after the refer views are set up; a value of 4
     * cancels notification id 1.
     */
    public int countryType;
    /**
     * Narrows several module rules for country types 0 and 2, where it switches the memo, policy
     * and profile checks to the HR license alone.
     */
    /**
     * When countryType is 0 or 2 and this is true, modules 6, 7 and 8 check only the HR licence.
     */
    public boolean countryFlag, authPending, showReferPopup;
    public String email;
    public String password;
    public String singPassIdToken;
    public String microsoftAccessToken;
    public String deviceUniqueId;

    /**
     * Written asynchronously by the current-account callback, so it keeps its previous value until
     * onAccountLoaded runs, and it can become null when no account is signed in.
     */
    public IAccount account;
    public String currentLanguage;

    public String employeeId, leaveReasonName, companyCode, payTypeCode;

    public String[] requiredPermissions;
    /**
     * Passed to startActivityForResult when the profile image view is tapped, so a result handler
     * can tell that return apart from others.
     */
    public final int profileImageRequestCode = 1001;

    public Boolean isLoaded;
    public Boolean isRefreshed;

    public Boolean patternDurationImmediate;
    public Boolean patternDurationOneMinute;
    public Boolean patternDurationThirtyMinutes;

    public Boolean logoutRequested;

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
            licenseValid = PrefHelper.getFlag(UpgradedAppDashboard.this,
                    R.string.sp_apphr, getApplicationContext(),
                    getApplicationContext().getString(R.string.sp_app))
                    && (PrefHelper.getFlag(UpgradedAppDashboard.this,
                    R.string.sp_apphr_enterprice_LicenceType, getApplicationContext(),
                    getApplicationContext().getString(R.string.sp_app)) ||
                    PrefHelper.getFlag(UpgradedAppDashboard.this,
                            R.string.sp_apphr_professional_LicenceType, getApplicationContext(),
                            getApplicationContext().getString(R.string.sp_app)))
                    || PrefHelper.getFlag(UpgradedAppDashboard.this,
                    R.string.sp_apppayroll, getApplicationContext(),
                    getApplicationContext().getString(R.string.sp_app))
                    && (PrefHelper.getFlag(UpgradedAppDashboard.this,
                    R.string.sp_apppayroll_enterprice_LicenceType, getApplicationContext(),
                    getApplicationContext().getString(R.string.sp_app)) ||
                    PrefHelper.getFlag(UpgradedAppDashboard.this,
                            R.string.sp_apppayroll_professional_LicenceType, getApplicationContext(),
                            getApplicationContext().getString(R.string.sp_app)) ||
                    PrefHelper.getFlag(UpgradedAppDashboard.this,
                            R.string.sp_apppayroll_ultimate_LicenceType, getApplicationContext(),
                            getApplicationContext().getString(R.string.sp_app)));
        } else {
            // Otherwise: payroll with enterprise licence only
            licenseValid = PrefHelper.getFlag(UpgradedAppDashboard.this,
                    R.string.sp_apppayroll, getApplicationContext(),
                    getApplicationContext().getString(R.string.sp_app))
                    && PrefHelper.getFlag(UpgradedAppDashboard.this,
                    R.string.sp_apppayroll_enterprice_LicenceType, getApplicationContext(),
                    getApplicationContext().getString(R.string.sp_app));
        }

        // Final check: Not kiosk mode
        return !presenter.isKioskMode(getApplicationContext()) && licenseValid;

    }

    // Whether a payroll licence is available outside kiosk mode
    public boolean checkPayrollLicense() {
        boolean isPayrollAvailable = PrefHelper.getFlag(UpgradedAppDashboard.this,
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
                    checkForSoftUpdate();
                }

            }
        } else {
            if (Utility.shouldShowAlert(UpgradedAppDashboard.this) && SharedPreferences.getBoolean(UpgradedAppDashboard.this, getString(R.string.sp_app), "isSoftUpdate")) {
                checkForSoftUpdate();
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
                ActivityNavigator.start(UpgradedAppDashboard.this, PayslipMainActivity.class);
                authForPayslip = false;
            } else if (authForIncomeTax) {
                ActivityNavigator.start(UpgradedAppDashboard.this, IncomeTaxMainActivity.class);
                authForIncomeTax = false;
            } else {
                routeNotification();
            }

        }
        if (requestCode == 8118 && resultCode == RESULT_CANCELED) {

            ActivityNavigator.start(UpgradedAppDashboard.this, PayslipMainActivity.class);

        }
        if (requestCode == 1881 && resultCode == RESULT_CANCELED) {

            ActivityNavigator.start(UpgradedAppDashboard.this, IncomeTaxMainActivity.class);
        }

    }

    public void initializeBottomFragment() {
        if (commandsBottomSheet == null) {
            commandsBottomSheet = DashboardBottomSheetCommandsFrag.newInstance();
        }
    }

    public void handleVoiceButtonClick() {

        findViewById(R.id.voicebutton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String convertionlanguage = SharedPreferences.getString(UpgradedAppDashboard.this, getString(R.string.sp_app), "languageConversion");
                if (convertionlanguage != null) {
                    requestPermissions();
                } else {
                    SharedPreferences.set(UpgradedAppDashboard.this, getString(R.string.sp_app), "languageConversion", "EN");
                    requestPermissions();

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
        dashBoardCommandListener = VoiceModule.CallingDashboard(UpgradedAppDashboard.this, UpgradedAppDashboard.this);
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
    /**
     * The activity registers itself as the listener for clicks, page changes, tile taps and voice
     * data, so every handler below shares the same fields and presenters.
     */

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
                        // PrefHelper.getFlag and the user is not a group user.
                        // Otherwise the licence alert is shown.
                        if (PrefHelper.getFlag(this, R.string.sp_appleave,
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
                        if (PrefHelper.getFlag(this, R.string.sp_claim,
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
                        if (PrefHelper.getFlag(this, R.string.sp_apppayroll, getApplicationContext(),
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
                                            PrefHelper.getFlag(this, R.string.sp_pattern_login, getApplicationContext(), getApplicationContext().getString(R.string.sp_app))) {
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
                        if (PrefHelper.getFlag(this, R.string.sp_apppayroll, getApplicationContext(),
                                getApplicationContext().getString(R.string.sp_app))
                                && !presenter.isGroupUser(this)) {
                            if (Utility.isOnline(this)) {
                                if (SharedPreferences.getBoolean(this, getString(R.string.sp_app), getString(R.string.sp_secure_payslip))) {
                                    if (Utility.isDeviceSecure(getApplicationContext()) &&
                                            PrefHelper.getFlag(this, R.string.sp_pattern_login, getApplicationContext(), getApplicationContext().getString(R.string.sp_app))) {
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
                if (PrefHelper.getFlag(this, R.string.sp_apppayroll, getApplicationContext(),
                        getApplicationContext().getString(R.string.sp_app)) &&
                        PrefHelper.getFlag(this, R.string.sp_apppayroll_enterprice_LicenceType, getApplicationContext(), getApplicationContext().getString(R.string.sp_app))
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
    /**
     * Dashboard activity that passes itself as the click listener for the profile image and as the
     * adapter's item listener, so taps from both paths land in this class.
     */
    public String pendingText;

    public TextView closeButton;

    public Boolean loginState;
    public RelativeLayout top_logo_lay;

    public AppCompatTextView referHeader;
    public AppCompatTextView refer_bottom;

    public boolean isInitialDataLoaded;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Language is applied first, before the layout is inflated.
        setAppLanguage(SharedPreferences.getString(this, getString(R.string.sp_app), getString(R.string.sp_current_language)));

        intentExtras = getIntent().getExtras();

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

        announcementContainer = findViewById(R.id.upgraded_announcement_section);
        // The announcement container itself swallows no taps; its child buttons are wired
        // separately.
        announcementContainer.setClickable(false);
        closeButton = findViewById(R.id.close_button);
        tvAnnouncement = findViewById(R.id.tv_announcement_message);
        btnNotification = findViewById(R.id.app_dashboard_notification_button);
        btnAlert = findViewById(R.id.app_dashboard_announcement);
        announcememntLayout = findViewById(R.id.announcement_layout);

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
            final Handler handler = referHandler = new Handler();
            // Self-reposting timer, until onDestroy, that advances the pager every 4000 ms.
            // NUM_PAGES is captured once when the Runnable is built. With 3 pages the ticks show
            // items 0, 1, 2, then currentPage equals 3 and resets, so item 0 shows again.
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

        referHeader = findViewById(R.id.refer_header);
        refer_bottom = findViewById(R.id.refer_bottom);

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
        appIconRecyclerView = findViewById(R.id.app_icon_recyclerview);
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
        appDashBoardPresenter = new AppDashBoardPresenter(appDashBoardPresenterCallback);

        top_logo_lay = findViewById(R.id.top_logo_lay);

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
        // The leave groups, so that a spoken leave request works before the Leave screen is opened.
        if (checkLeaveLicense()) {
            new Fetch.LeaveStatus(success -> { }).fetchLeaveGroups(this);
        }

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
                                ImageView img_job = findViewById(R.id.img_job);
                                img_job.setVisibility(View.GONE);

                                WebView web_job = findViewById(R.id.web_job);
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
                        ImageView img_job = findViewById(R.id.img_job);
                        img_job.setVisibility(View.VISIBLE);

                        WebView web_job = findViewById(R.id.web_job);
                        web_job.setVisibility(View.GONE);

                        // The width margin is 500 px above 700 px of width, otherwise 300. The
                        // height margin is picked by width too: 700 above 1000, otherwise 400. For
                        // a 1200x1900 screen that gives 700 wide and 1200 high. For 600x1000 it
                        // gives 300 wide and 600 high.
                        img_job.getLayoutParams().width = width - (width>700?500:300);
                        img_job.getLayoutParams().height = height -(width>1000?700:400);
                        RelativeLayout layout1 = findViewById(R.id.innerJobLayout);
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
                                ImageView img_job = findViewById(R.id.img_job);
                                img_job.setVisibility(View.GONE);

                                WebView web_job = findViewById(R.id.web_job);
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
                    showQrCodeScreen();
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
                        showQrCodeScreen();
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
                    showQrCodeScreen();

                } else {

                    boolean isSettingsKiosk = checkSettingsKiosk();
                    if (isSettingsKiosk) {
                        startTwoFactorLogin();
                    } else {
                        showQrCodeScreen();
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
                    showQrCodeScreen();
                } else {
                    boolean isSettingsKiosk = checkSettingsKiosk();
                    if (isSettingsKiosk) {
                        // Group users are sent to the QR flow even in kiosk settings mode; only
                        // other users reach GraphDataMainActivity.
                        boolean isGroupUser = presenter.isGroupUser(UpgradedAppDashboard.this);
                        if (isGroupUser) {
                            showQrCodeScreen();
                        } else {
                            Intent activityIntent = new Intent(UpgradedAppDashboard.this, GraphDataMainActivity.class);
                            startActivity(activityIntent);
                        }
                    } else {
                        showQrCodeScreen();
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
                        ActivityCompat.requestPermissions(UpgradedAppDashboard.this, enableListner, permissionRequestCode);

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
                databaseListener = UploadingTaskFirebase.dbReference().addValueEventListener(new FirebaseValueListener(this));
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

                    // HideProgressRunnable is posted to run 5000 ms later on the Handler.
                    new Handler().postDelayed(new HideProgressRunnable(this), 5000);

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
                    // Fetch.Authentication with false, reporting to FetchMessageListener.
                    if (presenter != null && presenter.isGroupUser(UpgradedAppDashboard.this)) {
                        Fetch.Authentication authentication = new Fetch.Authentication(new FetchMessageListener(this));
                        authentication.emanage(UpgradedAppDashboard.this, false);
                    }
                }
            }else{
                databaseListener = UploadingTaskFirebase.dbReference().addValueEventListener(new FirebaseMicrosoftValueListener(this));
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


    /*
     * Runs the dashboard screen's lifecycle. On each resume it rereads many stored preference flags,
     * migrates stored credentials, shows one-time banners and dialogs, syncs data through the
     * presenter and registers a service; on pause it unregisters that service and parks the
     * announcement views. The preference store is the shared state: most steps read a flag, act on it,
     * then clear or set it so the action runs only once. onStart, onResume and onPause share
     * initialLoadDone and isSettingsOpened to decide when the maintenance alert appears. presenter
     * must be set before onResume or onPause run, since both call it without a null check.
     */
    /**
     * Dashboard activity that handles its own clicks, pager page changes, dashboard adapter item
     * clicks and voice-module callbacks, with most of its work driven from onResume.
     */

    /**
     * Set to true only after the maintenance alert is shown on a first creation.
     */
    /**
     * Set once onStart has shown the maintenance alert. onPause clears it unless the pause is a
     * configuration change, so the alert comes back after a real leave-and-return but not after a
     * rotation.
     */
    public boolean initialLoadDone = false;
    public int pageIndex = 0;
    /**
     * Set to true at the start of every accepted tile tap and every profile image tap, before any
     * check runs, so it is true even when the tap ends in an alert.
     */
    /**
     * Set just before SettingsMainActivity starts; onCreate skips the maintenance alert when it is
     * true.
     */
    /**
     * When true, the next onStart skips the maintenance alert once and then clears this flag.
     */
    public boolean isSettingsOpened;
    /**
     * Must be true, along with the stored "notification_api_call_initialized" flag, before
     * onResume fetches notifications.
     */
    /**
     * fetchNotifications resets this to false just before starting the request.
     */
    public boolean notificationApiInitialized;
    public String dateOfBirth;
    public String dateOfJoin;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Reapplies the stored current language while the activity is torn down.
        setAppLanguage(SharedPreferences.getString(this, getString(R.string.sp_app),
                getString(R.string.sp_current_language)));
        // Records that authentication has completed, so the stored flag stays true after the
        // screen is gone.
        SharedPreferences.set(this, getString(R.string.sp_app), "auth_completed_already", true);
        if (referHandler != null) {
            referHandler.removeCallbacksAndMessages(null);
        }
        if (databaseListener != null) {
            UploadingTaskFirebase.dbReference().removeEventListener(databaseListener);
        }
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
                btnNotification.setVisibility(View.VISIBLE);
                announcementContainer.setVisibility(View.GONE);
                announcememntLayout.setVisibility(View.VISIBLE);
                if (handler != null) {
                    // Passing null removes every pending callback and message, which stops the
                    // announcement cycle while the screen is paused.
                    handler.removeCallbacksAndMessages(null);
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
                loadUserPreferences();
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
            btnNotification.setOnClickListener(new ActionClickListener(this, 1));
        }

        closeButton.setOnClickListener(new ActionClickListener(this, 0));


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
    /**
     * Implements the click, ViewPager page-change, dashboard adapter click and voice data interfaces,
     * so this activity can be registered directly as the listener for each of them.
     */
    public boolean attendanceFlag = false;
    /**
     * Read by the refer-popup gate; the popup is skipped while this is true.
     */
    /**
     * When true, promptDeviceAuthentication shows nothing.
     */
    /**
     * Copied from the "OTPAccess" extra on every routeNotification call with non-null extras; it
     * is false when that key is absent.
     */
    public boolean authenticationShown = false;
    /**
     * Also part of the refer-popup gate; the popup never opens on a launch where this is true.
     */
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
        // The comparison is exact, so "Secret" and "secret" do not match.
        if (pwd.equals(decrPwd)) {

            // A matching password with an unknown event code falls through silently, with no toast
            // shown.
            switch (eventName) {
                case 20001:
                    ActivityNavigator.start(this, PayslipMainActivity.class);
                    break;
                case 20002:
                    ActivityNavigator.start(this, IncomeTaxMainActivity.class);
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
                    ActivityNavigator.start(this, IncomeTaxMainActivity.class);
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
                    ActivityNavigator.start(this, AttendanceMainActivity.class);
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
                        AlertHandler.showAlertDialog(hour, getString(R.string.OK), this, new AlertOkListener());
                }
            }

            else if (intentExtras.getBoolean("OTPAccess")) {
                if (SharedPreferences.getBoolean(this, getString(R.string.sp_app), getString(R.string.sp_show_qrcode)))
                    showQrCodeScreen();
                else {
                    // Two-factor login starts only when both the 2FA status and the trusted status
                    // are true; otherwise the device-not-trusted alert is shown with
                    // AlertOkListener.
                    if (Utility.get2FAStatus(this) && Utility.getTrustedStatus(this)) {
                        startTwoFactorLogin();
                    } else {
                        AlertHandler.showAlertDialog(getString(R.string.device_not_trusted), this, new AlertOkListener());
                    }
                }
            }

            else if (intentExtras.getBoolean(getString(R.string.approver_ot)) || intentExtras.getBoolean(getString(R.string.employee_ot))) {
                if (SharedPreferences.getBoolean(this, getString(R.string.sp_app), getString(R.string.sp_show_qrcode)))
                    showQrCodeScreen();
                else {
                    Intent trainingMain = new Intent(this, AttendanceMainActivity.class);
                    trainingMain.putExtras(intentExtras);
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
                    ActivityNavigator.start(this, RewardsActivity.class);
                }
            }
        }
    }


    /*
     * Runs the upgraded dashboard screen: it reads maintenance settings from shared preferences to
     * choose between a plain notification button and a shaking maintenance alert, and fires background
     * fetches (profile, notifications, e-manage status, device-token registration) whose listeners are
     * handed this activity. It also prompts for device authentication, nudges the user toward unsaved
     * personal particulars, requests runtime permissions by API level, and starts Microsoft sign-in
     * through a single-account MSAL client. Several fields (dialogShown, authenticationShown,
     * tmsFlag, notificationApiInitialized, handler) are shared between these methods and the
     * callback objects built with this activity. showMaintenanceAlert is the entry point for the
     * banner; it calls showAnnouncements or showNotificationButton.
     */
    /**
     * Acts as its own click, ViewPager page-change, adapter-click and voice-data listener; only
     * onPageScrolled and onPageScrollStateChanged are shown, and both ignore their events.
     */

    public String pendingTitle;
    public TextView tvAnnouncement;
    public AppCompatButton btnNotification;
    public Button btnAlert;
    /**
     * Drives the announcement cycling. onPause drops all of its pending posts when the maintenance
     * views are restored.
     */
    /**
     * Posts the repeating alert-button shake; showAnnouncements replaces it with a new Handler on
     * each maintenance display.
     */
    public Handler handler;
    public RelativeLayout announcememntLayout;
    public Boolean firstTime;
    public Boolean attendanceDisabled = Boolean.FALSE;
    public boolean isPageRefreshed;
    public String companyId;
    /**
     * Either "YES" or "NO", recomputed by fetchNotifications before every notification request.
     */
    public String tmsFlag;

/**
 * Any exception while clearing is swallowed, so a failed clear leaves the cache as it was and the
 * caller is never told.
 */
public final void clearCache() {
    try {
        File cacheDir = getCacheDir();
        // getCacheDir can return a missing path, so deleteRecursively is called only for an existing
        // directory.
        if (cacheDir != null && cacheDir.isDirectory()) {
            deleteRecursively(cacheDir);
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
        if (commandsBottomSheet != null) {
            if (commandsBottomSheet.isAdded()) {
                commandsBottomSheet.dismiss();
            }
            if (commandsBottomSheet != null) {
                commandsBottomSheet = null;
            }
        }
    }

    // Always throws a NullPointerException.
    public void setProgress(int minValue, int maxValue) {
        throw null;
    }

    @SuppressLint("ClickableViewAccessibility")
    public void showAnnouncements(boolean isCountryChecked) {
        // A missing or empty alert string is the signal that no maintenance message is pending.
        String maintenance_alert_str = SharedPreferences.getString(UpgradedAppDashboard.this, getString(R.string.sp_app), getString(R.string.login_maintenance_alert));
        int COUNTRYTYPE = SharedPreferences.getInteger(UpgradedAppDashboard.this, getString(R.string.sp_app), getString(R.string.sp_country_type));
        if (maintenance_alert_str != null && !maintenance_alert_str.equalsIgnoreCase("")) {
            announcementContainer.setVisibility(View.VISIBLE);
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
            announcementContainer.setVisibility(View.GONE);
            announcememntLayout.setVisibility(View.VISIBLE);

        }
    }

    public void signInUser() {
        if (msalClient == null) {
            return;
        } else {
            // If an account is already signed in, it is signed out first so the sign-in screen
            // starts fresh; otherwise sign-in opens directly.
            msalClient.getCurrentAccountAsync(new ISingleAccountPublicClientApplication.CurrentAccountCallback() {
                @Override
                public void onAccountLoaded(@Nullable IAccount activeAccount) {
                    if (activeAccount != null) {
                        msalClient.signOut(new ISingleAccountPublicClientApplication.SignOutCallback() {
                            @Override
                            public void onSignOut() {
                                UpgradedAppDashboard.signInWithMicrosoft(UpgradedAppDashboard.this);
                            }

                            // A sign-out failure is ignored, so the sign-in screen does not open
                            // in that case.
                            @Override
                            public void onError(@NonNull MsalException e) {

                            }

                        });
                    } else {
                        UpgradedAppDashboard.signInWithMicrosoft(UpgradedAppDashboard.this);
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
        // authenticationShown still false.
        if (isDeviceSecuredForBiometric && !isSecurityNotificationCancelled && !authenticationShown) {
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
        boolean isTmsEnabled = PrefHelper.getFlag(UpgradedAppDashboard.this, R.string.sp_apptms, getApplicationContext(), getApplicationContext().getString(R.string.sp_app));
        // tmsFlag is "YES" only when the stored TMS setting is on and attendance is disabled; any
        // other combination sends "NO".
        if (isTmsEnabled && attendanceDisabled) {
            tmsFlag = "YES";
        } else {
            tmsFlag = "NO";
        }
        notificationApiInitialized = false;
        userId = SharedPreferences.getString(this, getString(R.string.sp_app), getString(R.string.sp_userid));
        companyId = Utility.getCompanyID(this);
        // The response goes to an AuthenticationNotificationCallback that holds this activity, so
        // it can update the dashboard's fields and views.
        new Fetch.Authentication(new AuthenticationNotificationCallback(UpgradedAppDashboard.this)).getNotification(UpgradedAppDashboard.this, userId, companyId, tmsFlag);
    }

    /**
     * Hides the announcement text but keeps its container visible, so the plain notification
     * button still shows.
     */
    public final void showNotificationButton() {

        announcementContainer.setVisibility(View.GONE);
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
            Dexter.withContext(this).withPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).withListener(new DashboardPermissionListener(this)).check();
        }
    }
}
