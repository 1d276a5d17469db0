/*
 * Joins the voice command sheets to the dashboard. CallingDashboard gives the dashboard sheet its
 * command listener, which opens the screen a command names (payslip and income tax through their
 * dashboard tiles' checks) with the values the sheet worked out, has the sheet ask again for a
 * phrase it doesn't know, and keeps the dashboard as dashboardListener for the sheets' other
 * requests. CallingFromLeaveApplyFragment gives the leave sheet a listener that gathers the spoken
 * leave form and hands it to the dashboard's callback once complete.
 */
package com.obvatra.mobileattendancenew.voice;

import android.app.Activity;
import android.content.Intent;

import com.obvatra.mobileattendancenew.activity.Initial.upgradedDashboard.UpgradedAppDashboard;
import com.obvatra.mobileattendancenew.activity.claim.ClaimMainActivity;
import com.obvatra.mobileattendancenew.activity.incometax.IncomeTaxMainActivity;
import com.obvatra.mobileattendancenew.activity.leave.InputPassPojo;
import com.obvatra.mobileattendancenew.activity.leave.LeaveMainActivity;
import com.obvatra.mobileattendancenew.activity.messages.MessagesMainActivity;
import com.obvatra.mobileattendancenew.activity.payslip.PayslipMainActivity;
import com.obvatra.mobileattendancenew.activity.policy.CompanyPoliciesMainActivity;
import com.obvatra.mobileattendancenew.adaptor.upgradedashboard.UpgradedDashboardAdapter;
import com.obvatra.mobileattendancenew.adaptor.upgradedashboard.UpgradedDashboardObject;

import io.realm.Realm;
import unnamed.ActivityNavigator;

public class VoiceModule {

    /** The dashboard that opened the sheets; the sheets report access problems to it. */
    public static VoiceInterfaceDataPassingToDashboard dashboardListener;

    /**
     * In this file only OnMakeReferDialogShow, OnBeforeLogoutSaveData, OnLogOutDialog and
     * OnserverUTCTime are called. Any other use is left to whoever holds dashboardListener.
     */
    public interface VoiceInterfaceDataPassingToDashboard {
        void OnMakeReferDialogShow();

        void OnMakeFragmentNull();

        void OnLogOutDialog();

        void OnshowDialogAttendanceEnabled();

        void OndoLogout();

        void OnserverUTCTime();

        void OnDeviceLoginAuthenticationCheck();

        void OnBeforeLogoutSaveData();

        void OnprocessComment();

        void OnshowDialogNoAccess();
    }

    /** The spoken leave application, complete. */
    public interface LeaveApplyCallback {
        void onLeaveApply(InputPassPojo inputPojo, Boolean remarksFlag, String takingReason, String takingTime, String takingClaim,
                          String startDateString, String endDateString, String endTime, String startTime, String claimAmountString, String draftId);
    }

    /**
     * The activity must be an UpgradedAppDashboard that also implements
     * UpgradedDashboardAdapterClickListner. The casts in the fallback branch and in openTile throw
     * ClassCastException otherwise.
     */
    public static DashboardBottomSheetCommandsFrag.DashBoardCommandListener CallingDashboard(Activity activity, VoiceInterfaceDataPassingToDashboard dashboard) {
        // This is a static field, so each call replaces the dashboard kept by the previous call.
        dashboardListener = dashboard;
        return new DashboardBottomSheetCommandsFrag.DashBoardCommandListener() {
            @Override
            public void checking_Calling_FromDashboard(String checkingFrom) {
                // Lower-casing makes every substring check below case-insensitive.
                String command = checkingFrom.toLowerCase();
                // This clears the Intent that Passing_Payslip_ToDashboard and
                // Passing_IncomeTax_ToDashboard set before opening a tile. A plain payslip or
                // income tax command therefore doesn't carry values left from an earlier spoken
                // request.
                ActivityNavigator.spoken = null;
                // The checks are substring tests taken in this order, so the first match wins. For
                // example, "leave claim" contains "claim" before "leave" is tested and opens
                // ClaimMainActivity, and "policy leave" opens the policies screen.
                if (command.contains("payslip")) {
                    openTile(activity, 4);
                } else if (command.contains("income tax")) {
                    openTile(activity, 5);
                } else if (command.contains("policy")) {
                    activity.startActivity(new Intent(activity, CompanyPoliciesMainActivity.class));
                } else if (command.contains("hr memo")) {
                    activity.startActivity(new Intent(activity, MessagesMainActivity.class));
                } else if (command.contains("claim") || command.contains("climb")) {
                    activity.startActivity(new Intent(activity, ClaimMainActivity.class));
                } else if (command.contains("leave") || command.contains("live")) {
                    activity.startActivity(new Intent(activity, LeaveMainActivity.class));
                } else if (command.contains("refer")) {
                    dashboard.OnMakeReferDialogShow();
                } else if (command.contains("logout")) {
                    // The dashboard saves its data before the logout dialog is shown.
                    dashboard.OnBeforeLogoutSaveData();
                    dashboard.OnLogOutDialog();
                } else {
                    // No command matched: the sheet says so, as after a recognizer error, and listens again.
                    DashboardBottomSheetCommandsFrag sheet = ((UpgradedAppDashboard) activity).commandsBottomSheet;
                    sheet.statusText.setText("Didn't catch. Please say again");
                    sheet.waveView.speechPaused();
                    DashboardBottomSheetCommandsFrag.speak("Didn't catch. Please say again");
                    sheet.restartSpeech();
                }
            }

            @Override
            public void checking_Calling_FromDashboardOtp(String checkingFrom, Realm realm) {
                // Neither the phrase nor the realm is used here. The only effect is the
                // dashboard's server-time request.
                dashboard.OnserverUTCTime();
            }

            @Override
            public void Passing_Policy_ToDashboard(String docNameOnly) {
                Intent intent = new Intent(activity, CompanyPoliciesMainActivity.class);
                // The sheet's policy match is passed under "docNameOnly", and the policies screen
                // opens with it.
                intent.putExtra("docNameOnly", docNameOnly);
                activity.startActivity(intent);
            }

            @Override
            public void Passing_Payslip_ToDashboard(String Year, String Month, String PayType, String payTypeID, int Month_Index) {
                // Year stays a String here, while the income tax year below is an int. The month
                // index goes under "month" and the month name under "month_string".
                ActivityNavigator.spoken = new Intent(activity, PayslipMainActivity.class).putExtra("year", Year).putExtra("month", Month_Index)
                        .putExtra("month_string", Month).putExtra("payType", PayType).putExtra("payTypeId", payTypeID);
                // The Intent is stored before the tile is opened, which is the reverse of the
                // order in checking_Calling_FromDashboard, where spoken is cleared before
                // openTile.
                openTile(activity, 4);
            }

            @Override
            public void Passing_IncomeTax_ToDashboard(int Year, String type) {
                ActivityNavigator.spoken = new Intent(activity, IncomeTaxMainActivity.class).putExtra("year", Year).putExtra("type", type);
                openTile(activity, 5);
            }
        };
    }

    /** Opens module 4 (payslip) or 5 (income tax) as its tile does, through the tile's licence, password and device checks. */
    private static void openTile(Activity activity, int moduleID) {
        // The tile is a fresh object with only moduleID set, and every other field keeps its
        // default.
        UpgradedDashboardObject tile = new UpgradedDashboardObject();
        tile.moduleID = moduleID;
        ((UpgradedDashboardAdapter.UpgradedDashboardAdapterClickListner) activity).onApplicationModuleClicked(false, 0, tile);
    }

    public static LeaveBottomSheetCommandsFrag.LeaveCommandListener CallingFromLeaveApplyFragment(Activity activity, LeaveApplyCallback callback) {
        return new LeaveBottomSheetCommandsFrag.LeaveCommandListener() {
            // Each listener keeps its own copies of these values, all starting empty, so any part
            // of the form never spoken reaches the callback as "". Both reason and checking_reason
            // write takingReason, so the later call wins. claim_Amout fills claimAmount, while
            // checking_claimAmount fills the separate takingClaim.
            String takingReason = "", takingTime = "", takingClaim = "", startDate = "", endDate = "", startTime = "", endTime = "", claimAmount = "";

            // This call ignores its argument, as do checkingDate and checkingTitle. The leave type
            // reaches the callback only through passing_Bundle.
            @Override
            public void sendtitle(String title) {
            }

            @Override
            public void reason(String text) {
                takingReason = text;
            }

            @Override
            public void claim_Amout(String title) {
                claimAmount = title;
            }

            @Override
            public void startdate(String Date) {
                startDate = Date;
            }

            @Override
            public void endate(String Date) {
                endDate = Date;
            }

            @Override
            public void endtime(String time) {
                // The end and start times are kept apart from takingTime, which holds the hourly
                // duration given through checking_HourlyTime.
                endTime = time;
            }

            @Override
            public void checkingDate(String value) {
            }

            @Override
            public void checkingTitle(InputPassPojo value) {
            }

            @Override
            public void checking_claimAmount(String value) {
                takingClaim = value;
            }

            @Override
            public void checking_reason(String value) {
                takingReason = value;
            }

            @Override
            public void checking_HourlyTime(String value) {
                takingTime = value;
            }

            @Override
            public void starttime(String time) {
                startTime = time;
            }

            @Override
            public void passing_Bundle(InputPassPojo inputPojo) {
                // The remarks flag comes from the pojo's getBlnRemarksMandatory, and the draft id
                // is always passed as an empty string. Values gathered after this call are not
                // sent unless passing_Bundle is called again.
                callback.onLeaveApply(inputPojo, inputPojo.getBlnRemarksMandatory(), takingReason, takingTime, takingClaim,
                        startDate, endDate, endTime, startTime, claimAmount, "");
            }
        };
    }
}
