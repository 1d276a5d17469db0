/*
 * Verifies the app's default uncaught-exception handler: passing it an exception must start the
 * crash screen as a new, cleared task and then end the process with status 10. A temporary
 * SecurityManager turns that exit into a SecurityException carrying the status, and is put back in
 * the finally block. The started intent is then used to build ExceptionDisplay, whose text must
 * contain the stack trace and the device model and SDK.
 */
package com.obvatra.mobileattendancenew.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Build;
import android.widget.TextView;

import com.obvatra.mobileattendancenew.R;
import com.obvatra.mobileattendancenew.activity.ExceptionDisplay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.security.Permission;

@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {
    @Test
    @SuppressWarnings("removal")
    public void uncaughtExceptionOpensTheCrashScreenWithTraceAndDevice() {
        // The app installs the handler; it ends the process after the launch, which the test turns into an exception.
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            // Every permission check is allowed, so only the exit call is stopped.
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        String exit;
        try {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("leave list broke"));
            // Reached only if the handler returns without exiting, giving the assertion below a
            // readable mismatch.
            exit = "none";
        } catch (SecurityException e) {
            exit = e.getMessage();
        } finally {
            // Restored in finally so later tests run with the original manager.
            System.setSecurityManager(previous);
        }
        assertEquals("exit 10", exit);

        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Exact equality means no flags beyond these two are set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, intent.getFlags());
        ExceptionDisplay screen = Robolectric.buildActivity(ExceptionDisplay.class, intent).setup().get();
        String shown = ((TextView) screen.findViewById(R.id.error_text)).getText().toString();
        // The first trace line is followed by a newline, a tab and "at ", the usual stack-trace
        // frame format.
        assertTrue(shown.contains("java.lang.IllegalStateException: leave list broke\n\tat "));
        assertTrue(shown.contains("Model: " + Build.MODEL + "\n"));
        assertTrue(shown.contains("SDK: " + Build.VERSION.SDK + "\n"));
    }
}
