/*
 * Robolectric tests for AttendanceFaceRegisterActivity, using the SignedInDevice and FaceCamera
 * test helpers to start an HrServer, grant the camera and choose which face the camera sees. Each
 * test opens the screen with an isFromClockin mode and a FailedCountValue. It then checks the
 * result code and result extras the screen leaves, or the dialog or activity it shows. The
 * mismatch tests first register SKIN in mode 2, then switch the camera to OTHER_SKIN before a mode
 * 0 check, so the stored face and the seen face differ.
 */
package com.obvatra.mobileattendancenew.activity.attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.obvatra.mobileattendancenew.FaceCamera.OTHER_SKIN;
import static com.obvatra.mobileattendancenew.FaceCamera.SKIN;
import static com.obvatra.mobileattendancenew.FaceCamera.nextDialog;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.obvatra.mobileattendancenew.FaceCamera;
import com.obvatra.mobileattendancenew.R;
import com.obvatra.mobileattendancenew.SignedInDevice;
import com.obvatra.mobileattendancenew.common.FaceHandler;
import com.obvatra.mobileattendancenew.common.Utility;
import com.obvatra.mobileattendancenew.fragment.attendance.Attendance;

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

import server.Endpoints;
import server.HrServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AttendanceFaceRegisterActivityTest {
    /**
     * A new server is started in setUp and stopped in tearDown, so no stored face or route carries
     * over from one test to the next.
     */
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
     * setup() takes the activity through create, start and resume, so the screen's camera flow for
     * the given mode has begun by the time this returns.
     */
    private AttendanceFaceRegisterActivity open(int mode, int failedCount) {
        return Robolectric.buildActivity(AttendanceFaceRegisterActivity.class, new Intent()
                .putExtra("isFromClockin", mode).putExtra("FailedCountValue", failedCount)).setup().get();
    }

    /** Registers SKIN's face (mode 2). */
    private void register() throws Exception {
        FaceCamera.seesFace(SKIN);
        FaceCamera.register(open(2, 0), R.id.layoutCameraPreview);
    }

    @Test
    public void aRegistrationStandsWhenTheRegisteredFaceCannotBeDownloaded() throws Exception {
        // The face-download endpoint is replaced with one that always reports failure, and the
        // test expects registration to succeed anyway.
        server.route("GetEmployeeFaceImage", (req, headers, store) -> Endpoints.result(false, "No face registered"));
        FaceCamera.seesFace(SKIN);
        AttendanceFaceRegisterActivity a = open(2, 0);
        FaceCamera.register(a, R.id.layoutCameraPreview);
        // The result code is the request constant REQUEST_CODE_REGISTER_USER, not a standard
        // RESULT_OK.
        assertEquals(Attendance.REQUEST_CODE_REGISTER_USER, shadowOf(a).getResultCode());
        // The default passed to getBooleanExtra is the opposite of the expected value, so a
        // missing extra also fails the assertion.
        assertTrue(shadowOf(a).getResultIntent().getBooleanExtra("Register Result", false));
    }

    @Test
    public void aDifferentFaceFailsTheClockInCheck() throws Exception {
        register();
        FaceCamera.seesFace(OTHER_SKIN);
        // The newest dialog is recorded before the screen opens and handed to nextDialog, so the
        // assertion is about a dialog that opening the screen produces.
        Dialog last = ShadowDialog.getLatestDialog();
        AttendanceFaceRegisterActivity other = open(0, 0);
        assertEquals("Attendance", ((Toolbar) other.findViewById(R.id.toolbar)).getTitle().toString());
        // With FailedCountValue 0, a mismatch shows a platform AlertDialog with a retry message.
        // Compare the next test, where count 1 gives an appcompat dialog instead.
        AlertDialog alert = nextDialog(AlertDialog.class, last);
        assertEquals("No face matching found\nPlease try again.", shadowOf(alert).getMessage().toString());
        // Confirming the alert makes the screen finish with REQUEST_CODE_CLOCKIN_USER and Clockin
        // Result false. The default of true makes an absent extra fail.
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
        // The only change from the previous test is FailedCountValue 1, which switches the
        // mismatch response to an appcompat dialog with a click-here button that opens the
        // registered-face detail screen.
        AttendanceFaceRegisterActivity a = open(0, 1);
        Dialog dialog = nextDialog(androidx.appcompat.app.AlertDialog.class, last);
        assertEquals("No face matching found", ((TextView) dialog.findViewById(R.id.messageTextView)).getText().toString());
        dialog.findViewById(R.id.clickHereButton).performClick();
        assertEquals(AttendaceRegisteredFaceDetailActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void captureOnlyReturnsTrueAndKeepsTheCropOfAFaceNearTheTopEdge() throws Exception {
        // a low-resolution camera: the face's top is 40 px from the frame's top
        FaceCamera.sees(160, 235, 50, 40, SKIN);
        // The crop file's path is resolved before the screen runs, so its size can be checked
        // after the screen finishes.
        File crop = Utility.getMediaFile(RuntimeEnvironment.getApplication(), "vkclock");
        AttendanceFaceRegisterActivity capture = open(3, 0);
        // Mode 3 finishes by itself without a register call; runUntil reports whether isFinishing
        // became true.
        assertTrue(FaceCamera.runUntil(capture::isFinishing));
        assertEquals(Attendance.REQUEST_CODE_CLOCKIN_USER, shadowOf(capture).getResultCode());
        assertTrue(shadowOf(capture).getResultIntent().getBooleanExtra("Clockin Result", false));
        assertTrue(crop.length() > 0);
        // Mode 3 leaves a non-empty "vkclock" file but no "attendance" file.
        assertFalse(Utility.getMediaFile(capture, "attendance").exists());
    }
}
