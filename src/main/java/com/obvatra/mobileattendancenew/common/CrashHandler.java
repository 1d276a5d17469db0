/*
 * Turns an uncaught exception into a readable report and shows it on the ExceptionDisplay screen
 * before ending the process. The stack trace is printed into a string, device and firmware fields
 * from Build are appended, and the whole text travels to the activity under the extra key "error".
 * The handler only acts once it is installed as a thread's uncaught-exception handler, and it
 * needs a Context that can start activities.
 */
package com.obvatra.mobileattendancenew.common;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.obvatra.mobileattendancenew.activity.ExceptionDisplay;

import java.io.PrintWriter;
import java.io.StringWriter;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private final String LINE_SEPARATOR = "\n";

    /**
     * Used both as the source for the Intent and to start the activity.
     */
    private final Context myContext;

    public CrashHandler(Context context) {
        myContext = context;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable exception) {
        StringWriter stackTrace = new StringWriter();
        // Writes the full trace, including any chained causes, into the string instead of standard
        // error.
        exception.printStackTrace(new PrintWriter(stackTrace));
        String errorReport = stackTrace.toString();

        String BRAND = Build.BRAND;
        String DEVICE = Build.DEVICE;
        String MODEL = Build.MODEL;
        String ID = Build.ID;
        String PRODUCT = Build.PRODUCT;
        String SDK = Build.VERSION.SDK;
        String RELEASE = Build.VERSION.RELEASE;
        String INCREMENTAL = Build.VERSION.INCREMENTAL;

        // send crash log to the error screen
        Intent intent = new Intent(myContext,
                ExceptionDisplay.class);
        intent.putExtra("error", "************ CAUSE OF ERROR ************\n\n"
                + errorReport
                + "\n************ DEVICE INFORMATION ***********\n" + "Brand: "
                + BRAND + "\n" + "Device: " + DEVICE + "\n" + "Model: "
                + MODEL + "\n" + "Id: " + ID + "\n" + "Product: " + PRODUCT
                + "\n" + "\n************ FIRMWARE ************\n" + "SDK: "
                + SDK + "\n" + "Release: " + RELEASE + "\n" + "Incremental: "
                + INCREMENTAL + "\n");
        // NEW_TASK lets the launch happen from a non-Activity context, and CLEAR_TASK makes the
        // error screen the only activity in that task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        myContext.startActivity(intent);

        // Ends the crashed process right after the launch request, so the app never carries on in
        // its failed state.
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(10);
    }
}
