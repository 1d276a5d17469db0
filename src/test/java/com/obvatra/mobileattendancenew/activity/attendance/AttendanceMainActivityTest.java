/*
 * Robolectric tests of the flows in AttendanceMainActivity that pass through the face screen:
 * clock-in registering and then checking a face, a kiosk registering a face that later clocks in
 * on a normal device, and the branch schedule entry. Robolectric does not launch the activities a
 * screen starts. So faceScreen takes the intent the main screen started for a result, builds the
 * face screen from it, lets that screen finish and feeds its result back with receiveResult.
 * Assertions then read the HrServer store lists "faces" and "clocks", the Realm ClockRequest rows,
 * and dialogs shown after a recorded point.
 */
package com.obvatra.mobileattendancenew.activity.attendance;

import static com.obvatra.mobileattendancenew.FaceCamera.OTHER_SKIN;
import static com.obvatra.mobileattendancenew.FaceCamera.SKIN;
import static com.obvatra.mobileattendancenew.FaceCamera.nextDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.obvatra.customviews.utils.SharedPreferences;
import com.obvatra.mobileattendancenew.FaceCamera;
import com.obvatra.mobileattendancenew.R;
import com.obvatra.mobileattendancenew.SignedInDevice;
import com.obvatra.mobileattendancenew.activity.BranchSchedule.BranchScheduleActivity;
import com.obvatra.mobileattendancenew.common.Fetch;
import com.obvatra.mobileattendancenew.models.attendance.clock.ClockRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import io.realm.Realm;
import server.HrServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AttendanceMainActivityTest {
    private HrServer server;

    @Before
    public void setUp() throws Exception {
        server = SignedInDevice.start();
        FaceCamera.grant();
    }

    @After
    public void tearDown() {
        SignedInDevice.stop(server);
    }

    /** Runs the face screen the attendance screen started and hands its result back. */
    private AttendanceFaceRegisterActivity faceScreen(AttendanceMainActivity main, int mode) {
        // getNextStartedActivityForResult removes the request it returns, so each call takes the
        // next start the main screen made, in order.
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        // The default of -1 makes an intent without the mode extra fail the check.
        assertEquals(mode, intent.getIntExtra("isFromClockin", -1));
        AttendanceFaceRegisterActivity screen = Robolectric.buildActivity(AttendanceFaceRegisterActivity.class, intent).setup().get();
        // Mode 2 is driven by FaceCamera.register on the preview view. Any other mode is expected
        // to finish by itself, and runUntil returns whether it did.
        if (mode == 2) FaceCamera.register(screen, R.id.layoutCameraPreview);
        else assertTrue(FaceCamera.runUntil(screen::isFinishing));
        // The result is passed back as the system would pass it, which lets the main screen react
        // to it, for example by starting its next face step.
        shadowOf(main).receiveResult(intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        return screen;
    }

    @Test
    public void clockInRegistersTheFaceThenVerifiesItAndPostsTheClock() throws Exception {
        FaceCamera.seesFace(SKIN);
        AttendanceMainActivity main = Robolectric.buildActivity(AttendanceMainActivity.class).setup().get();
        main.findViewById(R.id.clockInButton).performClick();

        // With no face stored yet, the first request after the click is mode 2. Once its result is
        // handed back, the main screen starts a mode 0 check.
        AttendanceFaceRegisterActivity register = faceScreen(main, 2);
        assertTrue(shadowOf(register).getResultIntent().getBooleanExtra("Register Result", false));
        // A successful registration leaves exactly one entry in the server's "faces" list.
        assertEquals(1, server.store().list("faces").size());
        android.app.Dialog last = ShadowDialog.getLatestDialog();
        faceScreen(main, 0);

        AlertDialog done = nextDialog(AlertDialog.class, last);
        assertTrue(shadowOf(done).getMessage().toString().startsWith("Clocked in at "));
        // The first posted clock is checked field by field: type IN, user 7501, and HasFaceImage
        // true.
        JsonObject clock = server.store().list("clocks").get(0).getAsJsonObject();
        assertEquals("IN", clock.get("ClockType").getAsString());
        assertEquals("7501", clock.get("AttendanceUserId").getAsString());
        assertTrue(clock.get("HasFaceImage").getAsBoolean());
        // The Realm ClockRequest row kept for the clock is marked synced once the post succeeds.
        assertTrue(Realm.getDefaultInstance().where(ClockRequest.class).findAll().get(0).synced);
        // The time label leaves its "--:--" placeholder after clock-in.
        assertNotEquals("--:--", ((TextView) main.findViewById(R.id.time_in_textView)).getText().toString());
    }

    @Test
    public void aKioskRegistersTheCapturedFaceWhichMatchesAtClockIn() throws Exception {
        // The kiosk preference is set before the screen is built, so the screen shows the kiosk
        // register button used next.
        SharedPreferences.set(RuntimeEnvironment.getApplication(), "sp_app", "sp_kiosk_mode", true);
        FaceCamera.seesFace(SKIN);
        AttendanceMainActivity main = Robolectric.buildActivity(AttendanceMainActivity.class).setup().get();
        main.findViewById(R.id.kioskRegisterButton).performClick();
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        // The kiosk button starts the face screen in mode 1.
        assertEquals(1, intent.getIntExtra("isFromClockin", -1));
        AttendanceFaceRegisterActivity kiosk = Robolectric.buildActivity(AttendanceFaceRegisterActivity.class, intent).setup().get();
        // The kiosk screen does not finish by itself. The lambda clicks the preview and then
        // checks isFinishing, and runUntil repeats this until the screen finishes or runUntil
        // gives up.
        assertTrue(FaceCamera.runUntil(() -> kiosk.findViewById(R.id.layoutCameraPreview).performClick() && kiosk.isFinishing()));
        android.app.Dialog last = ShadowDialog.getLatestDialog();
        shadowOf(main).receiveResult(intent, shadowOf(kiosk).getResultCode(), shadowOf(kiosk).getResultIntent());

        assertEquals("Face registered for Tan Wei Ming", shadowOf(nextDialog(AlertDialog.class, last)).getMessage().toString());
        assertEquals(1, server.store().list("faces").size());

        // the dashboard downloads the registered face before it opens attendance; the same face then clocks in
        SharedPreferences.set(RuntimeEnvironment.getApplication(), "sp_app", "sp_kiosk_mode", false);
        // A one-element array lets the callback lambda set a flag that the test thread can poll.
        boolean[] downloaded = {false};
        // The callback's status argument becomes the flag, so a failed download leaves it false
        // and await fails.
        new Fetch.AttendanceUserProfile((status, code, response, message) -> downloaded[0] = status).downloadEmployeeImage(main, "7501");
        assertTrue(SignedInDevice.await(() -> downloaded[0]));
        // A new main screen is built because kiosk mode was switched off after the first one was
        // created.
        main = Robolectric.buildActivity(AttendanceMainActivity.class).setup().get();
        main.findViewById(R.id.clockInButton).performClick();
        last = ShadowDialog.getLatestDialog();
        faceScreen(main, 0);
        assertTrue(shadowOf(nextDialog(AlertDialog.class, last)).getMessage().toString().startsWith("Clocked in at "));

        FaceCamera.seesFace(OTHER_SKIN);
        last = ShadowDialog.getLatestDialog();
        // A mode 0 check is opened directly, without the main screen, to show that the registered
        // face rejects OTHER_SKIN.
        Robolectric.buildActivity(AttendanceFaceRegisterActivity.class, new Intent().putExtra("isFromClockin", 0)).setup();
        assertEquals("No face matching found\nPlease try again.", shadowOf(nextDialog(AlertDialog.class, last)).getMessage().toString());
    }

    @Test
    public void aScheduleSuperAdminOpensTheBranchSchedule() {
        AttendanceMainActivity plain = Robolectric.buildActivity(AttendanceMainActivity.class).setup().get();
        // Without the scheduleSuperAdmin preference, the branch schedule entry stays GONE.
        assertEquals(View.GONE, plain.findViewById(R.id.branchSchedule).getVisibility());

        SharedPreferences.set(RuntimeEnvironment.getApplication(), "sp_app", "scheduleSuperAdmin", true);
        AttendanceMainActivity main = Robolectric.buildActivity(AttendanceMainActivity.class).setup().get();
        main.findViewById(R.id.branchSchedule).performClick();
        assertEquals(BranchScheduleActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
