/*
 * Robolectric tests for FaceRegisterActivityML. Each test runs against the HrServer started by
 * SignedInDevice, after FaceCamera.grant, and stops that server afterwards. The isFromClockin
 * extra picks the flow: 2 registers a face and returns REQUEST_CODE_REGISTER_USER, and 0 verifies
 * one and returns REQUEST_CODE_CLOCKIN_USER. FaceCamera.seesFace is always set before the activity
 * opens. The tests then click the preview and read the dialogs, the result intent or the message
 * text that follow.
 */
package com.obvatra.mobileattendancenew.activity.FaceDetectionML;

import static com.obvatra.mobileattendancenew.FaceCamera.SKIN;
import static com.obvatra.mobileattendancenew.FaceCamera.nextDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.obvatra.mobileattendancenew.FaceCamera;
import com.obvatra.mobileattendancenew.R;
import com.obvatra.mobileattendancenew.SignedInDevice;
import com.obvatra.mobileattendancenew.fragment.attendance.Attendance;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import server.HrServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FaceRegisterActivityMLTest {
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

    /**
     * Builds the activity and runs it through setup, so it is resumed before the test touches it;
     * mode is carried in the isFromClockin extra.
     */
    private FaceRegisterActivityML open(int mode) {
        return Robolectric.buildActivity(FaceRegisterActivityML.class, new Intent().putExtra("isFromClockin", mode)).setup().get();
    }

    @Test
    public void registersAFaceThenVerifiesIt() throws Exception {
        FaceCamera.seesFace(SKIN);
        FaceRegisterActivityML register = open(2);
        FaceCamera.register(register, R.id.preview);
        assertEquals(Attendance.REQUEST_CODE_REGISTER_USER, shadowOf(register).getResultCode());
        assertTrue(shadowOf(register).getResultIntent().getBooleanExtra("Register Result", false));

        // The latest dialog is remembered before verification starts, so nextDialog returns only a
        // dialog opened after it. The 100.00% match depends on the face stored by the registration
        // just above in the same test.
        Dialog last = ShadowDialog.getLatestDialog();
        FaceRegisterActivityML verify = open(0);
        AlertDialog alert = nextDialog(AlertDialog.class, last);
        assertEquals("100.00% Face matching found", shadowOf(alert).getMessage().toString());
        // Confirming the match dialog is what lets verification finish with the clock-in result.
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(FaceCamera.runUntil(verify::isFinishing));
        assertEquals(Attendance.REQUEST_CODE_CLOCKIN_USER, shadowOf(verify).getResultCode());
        assertTrue(shadowOf(verify).getResultIntent().getBooleanExtra("Clockin Result", false));
    }

    @Test
    public void reCaptureShowsTheCameraAgain() throws Exception {
        FaceCamera.seesFace(SKIN);
        FaceRegisterActivityML register = open(2);
        View preview = register.findViewById(R.id.preview);
        Dialog last = ShadowDialog.getLatestDialog();
        // The condition clicks the preview and is true only once a dialog newer than last is
        // showing, so the wait ends when the capture dialog opens.
        assertTrue(FaceCamera.runUntil(() -> preview.performClick() && ShadowDialog.getLatestDialog() != last));
        // button2 is the dialog's negative button; once it is clicked and the main looper is idle,
        // the preview must be shown and clickable again.
        nextDialog(androidx.appcompat.app.AlertDialog.class, last).findViewById(android.R.id.button2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(preview.isShown());
        assertTrue(preview.isClickable());
    }

    @Test
    public void aFrameWithoutAFaceIsNotCaptured() throws Exception {
        FaceCamera.seesFace(Color.WHITE);
        FaceRegisterActivityML a = open(0);
        // Two seconds of simulated time pass before and after the click so that posted main-looper
        // work runs before the message is read; with Color.WHITE instead of SKIN the activity must
        // stay open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        a.findViewById(R.id.preview).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("No face found", ((TextView) a.findViewById(R.id.textViewMessage)).getText().toString());
        assertFalse(a.isFinishing());
    }
}
