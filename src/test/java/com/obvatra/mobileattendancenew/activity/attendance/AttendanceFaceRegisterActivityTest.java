package com.obvatra.mobileattendancenew.activity.attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.widget.TextView;

import com.obvatra.mobileattendancenew.FaceCamera;
import com.obvatra.mobileattendancenew.R;
import com.obvatra.mobileattendancenew.SignedInDevice;
import com.obvatra.mobileattendancenew.common.FaceHandler;
import com.obvatra.mobileattendancenew.common.Utility;
import com.obvatra.mobileattendancenew.fragment.attendance.Attendance;
import com.obvatra.mobileattendancenew.fragment.attendance.AttendanceFace;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import server.HrServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AttendanceFaceRegisterActivityTest {
    static final int SKIN = Color.rgb(192, 128, 96);
    static final int OTHER_SKIN = Color.rgb(112, 64, 48);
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

    private AttendanceFaceRegisterActivity open(int mode, int failedCount) {
        return Robolectric.buildActivity(AttendanceFaceRegisterActivity.class, new Intent()
                .putExtra("isFromClockin", mode).putExtra("FailedCountValue", failedCount)).setup().get();
    }

    /** Runs until a dialog of exactly the given type, other than the last one, shows. */
    static <T extends Dialog> T nextDialog(Class<T> type, Dialog last) {
        assertTrue(FaceCamera.runUntil(() -> ShadowDialog.getLatestDialog() != last && ShadowDialog.getLatestDialog().getClass() == type));
        return type.cast(ShadowDialog.getLatestDialog());
    }

    /** Registers SKIN's face (mode 2): tap, confirm the crop, confirm the server's message. */
    private AttendanceFaceRegisterActivity register() throws Exception {
        FaceCamera.seesFace(SKIN);
        Dialog last = ShadowDialog.getLatestDialog();
        AttendanceFaceRegisterActivity a = open(2, 0);
        assertTrue(FaceCamera.runUntil(() -> a.findViewById(R.id.layoutCameraPreview).performClick() && ShadowDialog.getLatestDialog() != last));
        Dialog confirm = nextDialog(androidx.appcompat.app.AlertDialog.class, last);
        confirm.findViewById(android.R.id.button1).performClick();
        nextDialog(AlertDialog.class, confirm).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(FaceCamera.runUntil(a::isFinishing));
        return a;
    }

    @Test
    public void registersAFaceThenVerifiesItAndRejectsAnother() throws Exception {
        AttendanceFaceRegisterActivity registered = register();
        assertEquals(Attendance.REQUEST_CODE_REGISTER_USER, shadowOf(registered).getResultCode());
        assertTrue(shadowOf(registered).getResultIntent().getBooleanExtra("Register Result", false));
        assertEquals(1, server.store().list("faces").size());

        AttendanceFaceRegisterActivity same = open(0, 0);
        assertTrue(FaceCamera.runUntil(same::isFinishing));
        assertEquals(Attendance.REQUEST_CODE_CLOCKIN_USER, shadowOf(same).getResultCode());
        assertTrue(shadowOf(same).getResultIntent().getBooleanExtra("Clockin Result", false));

        FaceCamera.seesFace(OTHER_SKIN);
        Dialog last = ShadowDialog.getLatestDialog();
        AttendanceFaceRegisterActivity other = open(0, 0);
        AlertDialog alert = nextDialog(AlertDialog.class, last);
        assertEquals("No face matching found\nPlease try again.", shadowOf(alert).getMessage().toString());
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(FaceCamera.runUntil(other::isFinishing));
        assertEquals(Attendance.REQUEST_CODE_CLOCKIN_USER, shadowOf(other).getResultCode());
        assertFalse(shadowOf(other).getResultIntent().getBooleanExtra("Clockin Result", true));
    }

    @Test
    public void afterAFailedCheckAMismatchOffersTheRegisteredFace() throws Exception {
        register();
        FaceCamera.seesFace(OTHER_SKIN);
        Dialog last = ShadowDialog.getLatestDialog();
        AttendanceFaceRegisterActivity a = open(0, 1);
        Dialog dialog = nextDialog(androidx.appcompat.app.AlertDialog.class, last);
        assertEquals("No face matching found", ((TextView) dialog.findViewById(R.id.messageTextView)).getText().toString());
        dialog.findViewById(R.id.clickHereButton).performClick();
        assertEquals(AttendaceRegisteredFaceDetailActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void kioskAndCaptureOnlyModesReturnTheirResults() throws Exception {
        FaceCamera.seesFace(SKIN);
        AttendanceFaceRegisterActivity kiosk = open(1, 0);
        assertTrue(FaceCamera.runUntil(() -> kiosk.findViewById(R.id.layoutCameraPreview).performClick() && kiosk.isFinishing()));
        assertEquals(AttendanceFace.REQUEST_CODE_KIOSK_REGISTER_USER, shadowOf(kiosk).getResultCode());
        assertFalse(shadowOf(kiosk).getResultIntent().getBooleanExtra("Clockin Result", true));
        assertTrue(Utility.getMediaFile(kiosk, "registerFolder").length() > 0);

        AttendanceFaceRegisterActivity capture = open(3, 0);
        assertTrue(FaceCamera.runUntil(capture::isFinishing));
        assertEquals(Attendance.REQUEST_CODE_CLOCKIN_USER, shadowOf(capture).getResultCode());
        assertTrue(shadowOf(capture).getResultIntent().getBooleanExtra("Clockin Result", false));
        assertFalse(Utility.getMediaFile(capture, "attendance").exists());
    }

    @Test
    public void captureOnlySavesTheFaceNearTheTopEdge() throws Exception {
        // a low-resolution camera: the face's top is 40 px from the frame's top
        FaceCamera.sees(160, 235, 50, 40, SKIN);
        File crop = Utility.getMediaFile(RuntimeEnvironment.getApplication(), "vkclock");
        new FileOutputStream(crop).close();
        AttendanceFaceRegisterActivity a = open(3, 0);
        assertTrue(FaceCamera.runUntil(a::isFinishing));
        assertTrue(crop.length() > 0);
    }
}
