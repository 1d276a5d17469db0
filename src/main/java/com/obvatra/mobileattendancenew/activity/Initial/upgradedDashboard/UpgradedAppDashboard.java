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
import unnamed.DismissDialogListener3;
import unnamed.AccessMessageOkListener;
import unnamed.OtherEmployeeAlertListener;
import unnamed.OpenAppSettingsListener;
import unnamed.PermissionCancelListener;

/**
 * Acts as its own click, page-change, dashboard-adapter and voice-data listener, so those
 * components call back into this one instance.
 */
public class UpgradedAppDashboard extends BaseActivity
        implements View.OnClickListener,
        ViewPager.OnPageChangeListener,
        UpgradedDashboardAdapter.UpgradedDashboardAdapterClickListner,
        VoiceModule.VoiceInterfaceDataPassingToDashboard {

    public static final int DEFAULT_CODE = 0;

    public DotsIndicator dotsIndicator;
    public ReferEarnPagerAdapter referEarnPagerAdapter;
    public TextView attendanceTitleText;
    public UpgradedAppDashBoardPresenter presenter;
    public AppDashBoardPresenter appDashBoardPresenter;
    public int currentPage;
    public boolean announcementShown;
    public boolean dashboardWait;
    public String userId;
    public String employeeId;
    public String companyCode;
    public String branchId;
    public String payrollGroup;
    public String deviceId;
    public Bundle intentExtras;
    public RecyclerView appIconRecyclerView;
    public UpgradedDashboardAdapter dashboardAdapter;
    public ArrayList<UpgradedDashboardObject> dashboardItems;
    public ArrayList<UpgradedNotificationCountObject> notificationCounts;
    public ViewGroup announcementContainer;
    public TextView referHeader;
    public TextView referBottom;
    public ISingleAccountPublicClientApplication singleAccountApp;
    public AppCompatButton notificationButton;
    public Button alertButton;
    public IAccount currentAccount;
    public AppCompatTextView announcementMessage;
    public int selectedCountryType;
    public AppCompatTextView closeButton;
    public DashboardBottomSheetCommandsFrag.DashBoardCommandListener dashBoardCommandListener;
    public LeaveBottomSheetCommandsFrag.LeaveCommandListener leaveCommandListener;
    public ReferEarnFragment referEarnFragment;
    public String accountName;
    public String accountEmail;
    public String accountId;
    public String accessToken;
    public Handler announcementHandler;
    public RelativeLayout loaderLayout;
    /**
     * Boxed flags start as Boolean.FALSE rather than null, so unboxing them in a condition cannot
     * throw a NullPointerException until something assigns null.
     */
    public Boolean notificationApiInitialized = Boolean.FALSE;
    public Boolean isSettingsOpened = Boolean.FALSE;
    public Boolean isVoiceCommandActive = Boolean.FALSE;
    /**
     * signInWithMicrosoft builds its own scope array with the same value instead of reading this
     * field, so changing only this field leaves the sign-in scopes unchanged.
     */
    public final String[] scopes = new String[]{"User.Read"};
    public DashboardBottomSheetCommandsFrag commandsBottomSheet = null;
    public Boolean geoLocationCheckEnabled = Boolean.FALSE;
    public boolean firstLoad = true;
    public boolean firstResume = true;
    public boolean firstFocus = true;
    public Boolean isFreshMsalLogin = Boolean.FALSE;
    public Boolean isMsalSignedIn = Boolean.FALSE;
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
    public int assetCount = 0;
    public int profileCount = 0;
    public boolean scheduleSuperAdmin = false;
    public boolean leaveAllowed = false;
    public boolean claimAllowed = false;
    public boolean attendanceAllowed = false;
    public boolean personalAllowed = false;
    public boolean personalDetailsAllowed = false;
    public boolean payslipAllowed = false;
    public boolean expenseAllowed = false;
    public String grievanceCount = "";
    public boolean initialLoadDone = false;
    public boolean countsLoaded = false;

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
            // Cancel is handled by PermissionCancelListener.
            builder.setPositiveButton("GOTO SETTINGS", new OpenAppSettingsListener(dashboard));
            builder.setNegativeButton("Cancel", new PermissionCancelListener());
            builder.show();
        }
    }

    /**
     * Starts interactive sign-in on the single-account client with no login hint, so the user
     * picks the account. The outcome is delivered to getAuthInteractiveCallback. singleAccountApp
     * must already be set, or the signIn call throws a NullPointerException.
     */
    public static void signInWithMicrosoft(UpgradedAppDashboard dashboard) {
        SignInParameters parameters = SignInParameters.builder().withActivity(dashboard).withLoginHint(null)
                .withScopes(Arrays.asList(new String[]{"User.Read"}))
                .withCallback(dashboard.getAuthInteractiveCallback()).build();
        dashboard.singleAccountApp.signIn(parameters);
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
        // OtherEmployeeAlertListener.
        AlertHandler.showAlertDialog(getString(R.string.text_attendance_other_employee),
                this, new OtherEmployeeAlertListener());
    }

    public final void showAppAccessAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.text_app_access));
        // The OK button uses DismissDialogListener3. The dialog is built and shown at once without
        // keeping a reference, so this method cannot dismiss it later.
        builder.setPositiveButton(android.R.string.ok, new DismissDialogListener3());
        AlertDialog alertBox = builder.create();
        alertBox.show();
    }

    public final void showAccessMessageAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.text_accessmessage));
        // Same pattern as showAppAccessAlert, with a different message and AccessMessageOkListener
        // handling OK.
        builder.setPositiveButton(android.R.string.ok, new AccessMessageOkListener());
        builder.create().show();
    }

}
