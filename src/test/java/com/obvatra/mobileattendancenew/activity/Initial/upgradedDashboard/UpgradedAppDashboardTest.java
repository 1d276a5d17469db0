/*
 * Robolectric tests for UpgradedAppDashboard, each run against a fresh HrServer from
 * SignedInDevice. Preferences in the sp_app file are written before open(), so the activity reads
 * them during setup. The tall h1500dp qualifier lets the RecyclerView lay out every tile as a
 * child, and the tile helpers rely on that. The helpers find tiles by their module_name text.
 * nextScreen consumes started intents one at a time, so tests clear the intents from setup before
 * they tap.
 */
package com.obvatra.mobileattendancenew.activity.Initial.upgradedDashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.obvatra.customviews.utils.SharedPreferences;
import com.obvatra.mobileattendancenew.R;
import com.obvatra.mobileattendancenew.SignedInDevice;
import com.obvatra.mobileattendancenew.activity.attendance.AttendanceMainActivity;
import com.obvatra.mobileattendancenew.activity.messages.MessagesMainActivity;
import com.obvatra.mobileattendancenew.models.attendance.clock.ClockRequest;
import com.obvatra.mobileattendancenew.models.realm.leave.UserProfileObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import io.realm.Realm;
import server.HrServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1500dp")
public class UpgradedAppDashboardTest {
    private static final String PACKAGE = "com.obvatra.mobileattendancenew.activity.";
    private HrServer server;
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = SignedInDevice.start();
    }

    @After
    public void tearDown() {
        SignedInDevice.stop(server);
    }

    private void pref(String key, boolean value) {
        SharedPreferences.set(context, "sp_app", key, value);
    }

    private void pref(String key, String value) {
        SharedPreferences.set(context, "sp_app", key, value);
    }

    /**
     * Runs the activity through setup, so create, start and resume have all happened when it
     * returns.
     */
    private UpgradedAppDashboard open(Intent intent) {
        return Robolectric.buildActivity(UpgradedAppDashboard.class, intent).setup().get();
    }

    private UpgradedAppDashboard open() {
        return open(new Intent(context, UpgradedAppDashboard.class));
    }

    /**
     * getChildCount only counts tiles the RecyclerView has laid out, which is why the class uses a
     * tall screen qualifier.
     */
    private static List<View> tiles(UpgradedAppDashboard dashboard) {
        RecyclerView grid = dashboard.findViewById(R.id.app_icon_recyclerview);
        List<View> tiles = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) tiles.add(grid.getChildAt(i));
        return tiles;
    }

    private static List<String> tileNames(UpgradedAppDashboard dashboard) {
        List<String> names = new ArrayList<>();
        for (View tile : tiles(dashboard)) names.add(((TextView) tile.findViewById(R.id.module_name)).getText().toString());
        return names;
    }

    /**
     * Clicks every tile whose label equals name; if no label matches, nothing is clicked and the
     * test sees no new screen.
     */
    private static void tap(UpgradedAppDashboard dashboard, String name) {
        for (View tile : tiles(dashboard))
            if (((TextView) tile.findViewById(R.id.module_name)).getText().toString().equals(name)) tile.performClick();
    }

    private static String text(UpgradedAppDashboard dashboard, int id) {
        return ((TextView) dashboard.findViewById(id)).getText().toString();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so successive calls walk through the
     * started screens and give null once none are left.
     */
    private String nextScreen(UpgradedAppDashboard dashboard) {
        Intent next = shadowOf(dashboard).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void opensWithGreetingCompanyLogoAndTheLicensedTiles() {
        UpgradedAppDashboard dashboard = open();

        assertEquals("HELLO, Tan Wei Ming!", text(dashboard, R.id.employee_name_text_view));
        assertEquals("Obvatra Demo Pte Ltd", text(dashboard, R.id.company_name_text_view));
        assertNotNull(((ImageView) dashboard.findViewById(R.id.app_logo)).getDrawable());
        // With the default server data all ten licensed tiles appear, in this order.
        assertEquals(Arrays.asList("Attendance", "Leave", "Claims", "Payslip", "Income Tax", "HR Memos", "Company Policies",
                "Personal Particular", "Meeting Room Booking", "Training Management"), tileNames(dashboard));

        // Leave and HR only, with the company's own logo.
        for (String key : new String[] {"sp_appattendance", "sp_claim", "sp_apppayroll", "sp_apppayroll_enterprice_LicenceType"}) pref(key, false);
        // A 40 by 10 PNG is stored as Base64 under sp_companyLogo, and the logo view must then
        // hold a BitmapDrawable decoded from it.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(40, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        pref("sp_companyLogo", Base64.encodeToString(png.toByteArray(), Base64.DEFAULT));
        dashboard = open();

        assertEquals(Arrays.asList("Leave", "HR Memos", "Personal Particular", "Meeting Room Booking", "Training Management"), tileNames(dashboard));
        assertTrue(((ImageView) dashboard.findViewById(R.id.app_logo)).getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void theReferCarouselTurnsEveryFourSecondsUntilTheDashboardCloses() {
        ActivityController<UpgradedAppDashboard> controller = Robolectric.buildActivity(UpgradedAppDashboard.class,
                new Intent(context, UpgradedAppDashboard.class)).setup();
        ViewPager pager = controller.get().findViewById(R.id.viewPager);
        // Nine seconds of simulated time must leave the pager on item 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertEquals(1, pager.getCurrentItem());

        // After the activity is destroyed, four more seconds must not move the page, which shows
        // the carousel timer stops with the dashboard.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void aTileOpensItsScreenAndAnUnlicensedTileShowsTheAlert() {
        UpgradedAppDashboard dashboard = open();
        // Drops the intents started during setup, so nextScreen sees only what the taps start.
        shadowOf(dashboard).clearNextStartedActivities();

        tap(dashboard, "HR Memos");
        assertEquals(MessagesMainActivity.class.getName(), nextScreen(dashboard));

        // The licence flag is changed after the dashboard opened, and the tap still honours it: no
        // screen starts, and the access alert shows instead.
        pref("sp_appleave", false);
        tap(dashboard, "Leave");
        assertNull(nextScreen(dashboard));
        assertEquals(context.getString(R.string.text_accessmessage), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void aNotificationExtraRoutesToItsScreen() {
        // The sp_leave_notification extra alone makes opening the dashboard start
        // LeaveMainActivity.
        Intent intent = new Intent(context, UpgradedAppDashboard.class).putExtra("sp_leave_notification", true);
        UpgradedAppDashboard dashboard = open(intent);

        assertEquals(PACKAGE + "leave.LeaveMainActivity", nextScreen(dashboard));
    }

    @Test
    public void thePasswordGateOpensPayslipsOnlyForTheLoginPassword() {
        pref("sp_secure_payslip", true);
        UpgradedAppDashboard dashboard = open();
        shadowOf(dashboard).clearNextStartedActivities();

        // A wrong password is tried first and the correct one second; each attempt reopens the
        // prompt by tapping Payslip, then idles the main looper so the check completes.
        for (String password : new String[] {"passw0rd!", "Passw0rd!"}) {
            tap(dashboard, "Payslip");
            androidx.appcompat.app.AlertDialog prompt = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
            findEditText(prompt.getWindow().getDecorView()).setText(password);
            prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }

        // The invalid-password toast is still the latest one, so the correct password produced no
        // toast.
        assertEquals(context.getString(R.string.textInvalidPassword), ShadowToast.getTextOfLatestToast());
        // Exactly one PayslipMainActivity start is expected: the first assert consumes it and the
        // next call finds nothing.
        assertEquals(PACKAGE + "payslip.PayslipMainActivity", nextScreen(dashboard));
        assertNull(nextScreen(dashboard));
    }

    /**
     * Depth-first search of the view tree that returns the first EditText it reaches, or null if
     * there is none.
     */
    private static EditText findEditText(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = findEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        return null;
    }

    @Test
    public void backHoldsTheLoginAndCloses() {
        UpgradedAppDashboard dashboard = open();

        // Back must set both hold flags in sp_app and finish the dashboard.
        dashboard.onBackPressed();

        assertTrue(SharedPreferences.getBoolean(context, "sp_app", "sp_device_hold_logout_status"));
        assertTrue(SharedPreferences.getBoolean(context, "sp_app", "sp_device_hold_logIn_Success"));
        assertTrue(dashboard.isFinishing());
    }

    @Test
    public void anExpiredSessionLogsOutAndClearsTheSignedInState() {
        // Registers this device on the server so the logout has a record to remove.
        JsonObject device = new JsonObject();
        device.addProperty("DeviceId", SignedInDevice.DEVICE_ID);
        server.store().list("devices").add(device);
        // An auto-logout time one second in the past makes the session already expired when the
        // dashboard opens.
        SharedPreferences.set(context, "sp_app", "sp_autoLogout_time", System.currentTimeMillis() - 1000);

        UpgradedAppDashboard dashboard = open();

        assertTrue(SignedInDevice.await(dashboard::isFinishing));
        assertNull(SharedPreferences.getString(context, "sp_app", "sp_customerguid"));
        assertFalse(SharedPreferences.getBoolean(context, "sp_app", "login_user_status"));
        // The logout clears the customer GUID and login status but keeps sp_device_unique, and the
        // server's devices list ends up empty.
        assertEquals(SignedInDevice.DEVICE_ID, SharedPreferences.getString(context, "sp_app", "sp_device_unique"));
        assertEquals(0, server.store().list("devices").size());
    }

    @Test
    public void theMaintenanceBannerShowsInsideItsWindowAndOnlyOnceAfterIt() {
        // The banner window is stored at minute precision in dd-MM-yyyy HH:mm, first from one hour
        // ago to one hour ahead, so now falls inside it.
        SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy HH:mm");
        long hour = 60 * 60 * 1000;
        pref("login_maintenance_status", true);
        pref("login_maintenance_alert", "Server upgrade tonight");
        pref("login_maintenance_from_date", format.format(new Date(System.currentTimeMillis() - hour)));
        pref("login_maintenance_to_date", format.format(new Date(System.currentTimeMillis() + hour)));

        UpgradedAppDashboard dashboard = open();
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.upgraded_announcement_section).getVisibility());
        assertEquals("Server upgrade tonight", text(dashboard, R.id.tv_announcement_message));

        // The window is then moved to between three and two hours ago. The first open after that
        // still shows the banner, and a second open hides it.
        pref("login_maintenance_from_date", format.format(new Date(System.currentTimeMillis() - 3 * hour)));
        pref("login_maintenance_to_date", format.format(new Date(System.currentTimeMillis() - 2 * hour)));
        assertEquals(View.VISIBLE, open().findViewById(R.id.upgraded_announcement_section).getVisibility());
        assertEquals(View.GONE, open().findViewById(R.id.upgraded_announcement_section).getVisibility());
    }

    @Test
    public void openingDropsTheSentClocksOlderThan30Days() {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            // Ids encode the case: a name starting with old gets 31 days ago, otherwise 29, and
            // synced is true only for a suffix of -sent. So old-unsent, ending in nsent, stays
            // unsynced.
            for (String id : new String[] {"old-sent", "recent-sent", "old-unsent"}) {
                ClockRequest clock = new ClockRequest();
                clock.clockId = id;
                clock.clockDateTime = LocalDateTime.now().minusDays(id.startsWith("old") ? 31 : 29).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
                clock.synced = id.endsWith("-sent");
                r.insert(clock);
            }
        });

        open();

        List<String> kept = new ArrayList<>();
        for (ClockRequest clock : realm.where(ClockRequest.class).findAll()) kept.add(clock.clockId);
        realm.close();
        // Only old-sent is deleted, because it is both synced and more than 30 days old; the other
        // two remain in insertion order.
        assertEquals(Arrays.asList("recent-sent", "old-unsent"), kept);
    }

    @Test
    public void aScheduleSuperAdminSeesTheBranchScheduleOnTheFirstVisit() {
        // Setting ScheduleSuperAdmin on the server's employee record, then waiting until one
        // UserProfileObject is saved, ensures the profile is stored before the Attendance tap.
        server.store().employee().addProperty("ScheduleSuperAdmin", "true");
        UpgradedAppDashboard dashboard = open();
        assertTrue(SignedInDevice.await(() -> Realm.getDefaultInstance().where(UserProfileObject.class).count() == 1));
        shadowOf(dashboard).clearNextStartedActivities();

        tap(dashboard, "Attendance");
        assertTrue(SignedInDevice.await(() -> shadowOf(dashboard).peekNextStartedActivity() != null));
        // The started intent is used to build AttendanceMainActivity, whose branch schedule
        // section must then be visible.
        AttendanceMainActivity attendance = Robolectric.buildActivity(AttendanceMainActivity.class, shadowOf(dashboard).getNextStartedActivity()).setup().get();
        assertEquals(View.VISIBLE, attendance.findViewById(R.id.branchSchedule).getVisibility());
    }

    @Test
    public void afterTheStatusRefreshAResumeShowsTheUnreadCountsOnTheTiles() {
        pref("old_security_key", false);  // first launch of this version: its status refresh arms the notification fetch
        ActivityController<UpgradedAppDashboard> controller = Robolectric.buildActivity(UpgradedAppDashboard.class).setup();
        UpgradedAppDashboard dashboard = controller.get();
        // Pausing and resuming before the notification API is initialized would test nothing, so
        // the test waits for the flag first.
        assertTrue(SignedInDevice.await(() -> dashboard.notificationApiInitialized));

        controller.pause().resume();

        // After the resume, Leave shows a badge of 2 while Claims keeps its badge hidden.
        assertTrue(SignedInDevice.await(() -> badge(dashboard, "Leave").getVisibility() == View.VISIBLE));
        assertEquals("2", badge(dashboard, "Leave").getText().toString());
        assertEquals(View.GONE, badge(dashboard, "Claims").getVisibility());
    }

    /**
     * Returns the badge of the first tile labelled name, or null when there is no such tile.
     */
    private static TextView badge(UpgradedAppDashboard dashboard, String name) {
        for (View tile : tiles(dashboard))
            if (((TextView) tile.findViewById(R.id.module_name)).getText().toString().equals(name)) return tile.findViewById(R.id.module_badge);
        return null;
    }
}
