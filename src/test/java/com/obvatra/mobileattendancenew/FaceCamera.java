package com.obvatra.mobileattendancenew;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Test helper: what the camera stand-in sees (system property camera.image) and a clock that moves. */
public final class FaceCamera {
    public static final int SKIN = Color.rgb(192, 128, 96);
    public static final int OTHER_SKIN = Color.rgb(112, 64, 48);

    private FaceCamera() {}

    /** Runs until a dialog of exactly the given type, other than the last one, shows. */
    public static <T extends Dialog> T nextDialog(Class<T> type, Dialog last) {
        assertTrue(runUntil(() -> ShadowDialog.getLatestDialog() != last && ShadowDialog.getLatestDialog().getClass() == type));
        return type.cast(ShadowDialog.getLatestDialog());
    }

    /** A face screen's registration: tap the preview until the crop shows, confirm it, accept the server's message. */
    public static void register(Activity screen, int previewId) {
        Dialog last = ShadowDialog.getLatestDialog();
        assertTrue(runUntil(() -> screen.findViewById(previewId).performClick() && ShadowDialog.getLatestDialog() != last));
        Dialog confirm = nextDialog(androidx.appcompat.app.AlertDialog.class, last);
        confirm.findViewById(android.R.id.button1).performClick();
        nextDialog(AlertDialog.class, confirm).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(runUntil(screen::isFinishing));
    }

    /** A device with a camera the app may use. */
    public static void grant() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
    }

    /** The camera sees a w x h frame, white with a face of the given skin colour at (left, top), 120 x 160 scaled by w/320. */
    public static void sees(int w, int h, int left, int top, int skin) throws IOException {
        Bitmap frame = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.WHITE);
        if (skin != Color.WHITE) {
            Canvas c = new Canvas(frame);
            float s = w / 320f;
            Paint p = new Paint();
            p.setColor(skin);
            c.drawRect(left, top, left + 120 * s, top + 160 * s, p);
            p.setColor(Color.BLACK);
            c.drawCircle(left + 30 * s, top + 50 * s, 10 * s, p);
            c.drawCircle(left + 90 * s, top + 50 * s, 10 * s, p);
            c.drawRect(left + 35 * s, top + 115 * s, left + 85 * s, top + 125 * s, p);
        }
        File file = File.createTempFile("camera", ".png");
        file.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(file)) {
            frame.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.setProperty("camera.image", file.getPath());
    }

    /** The usual picture: one face in the middle of a 320 x 470 frame. */
    public static void seesFace(int skin) throws IOException {
        sees(320, 470, 100, 140, skin);
    }

    /** Lets camera frames (every 100 ms), worker threads and server replies run until done holds; false after 10 s. */
    public static boolean runUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (done.getAsBoolean()) return true;
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return false;
    }
}
