/*
 * Brings up one screen for inspection instead of asserting anything. start prepares the signed-in
 * device, resolves and fills the intent from system properties, builds the activity, waits for its
 * requests and timers, then dumps the visible text and a rendered image. Native graphics mode is
 * what makes root.draw produce real pixels. The server is stopped in finally, so a failed launch
 * still releases it.
 */
package com.obvatra.mobileattendancenew;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import server.HrServer;

/**
 * The start command (see README): starts the server stand-in, writes the signed-in state, launches
 * the launcher activity (or -Dactivity=.activity.X with -Dextras=key=value,key:int=1,...), prints
 * the visible texts and saves target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        HrServer server = SignedInDevice.start();
        try {
            Context app = RuntimeEnvironment.getApplication();
            String name = System.getProperty("activity", "");
            // Without -Dactivity the manifest's launcher intent is used, and a leading dot gets
            // the package prefixed, so .activity.X becomes <package>.activity.X.
            Intent intent = name.isEmpty() ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                    : new Intent().setClassName(app, name.startsWith(".") ? app.getPackageName() + name : name);
            if (intent == null) throw new IllegalStateException("No launcher activity in the manifest: give -Dactivity=.activity.X");
            // For -Dextras=days:int=3,name=Ann the intent gets Integer 3 under days and String Ann
            // under name. Entries without = are skipped, and only the first = splits, so a value
            // may contain more.
            for (String extra : System.getProperty("extras", "").split(",")) {
                if (!extra.contains("=")) continue;
                String key = extra.substring(0, extra.indexOf('=')), value = extra.substring(extra.indexOf('=') + 1);
                // The trimmed lengths 4, 5 and 8 are the lengths of :int, :long and :boolean.
                if (key.endsWith(":int")) intent.putExtra(key.substring(0, key.length() - 4), Integer.parseInt(value));
                else if (key.endsWith(":long")) intent.putExtra(key.substring(0, key.length() - 5), Long.parseLong(value));
                else if (key.endsWith(":boolean")) intent.putExtra(key.substring(0, key.length() - 8), Boolean.parseBoolean(value));
                else intent.putExtra(key, value);
            }
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup drives the activity through create, start, resume and being made visible.
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            SignedInDevice.await(() -> false);  // lets the screen's requests come back (5 s)
            // idleFor moves the looper clock forward, which the plain idling inside await does
            // not, so delayed posts fire.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));  // and the screen's own timers run as they would

            View root = activity.getWindow().getDecorView();
            System.out.println("=== " + type.getName() + " ===");
            printTexts(root);
            // This is null when no dialog was created during the run, and a dismissed one is
            // skipped by the isShowing check.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("--- dialog ---");
                printTexts(dialog.getWindow().getDecorView());
            }
            // The bitmap is sized from the laid-out decor view, and createBitmap rejects a zero
            // width or height.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File("target/screen.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen saved to " + png.getAbsolutePath());
        } finally {
            SignedInDevice.stop(server);
        }
    }

    private static void printTexts(View view) {
        // isShown is false when this view or any ancestor is not visible, so a hidden branch is
        // skipped with all its children.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            System.out.println(((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
    }
}
