/*
 * Click handler that keeps nothing from its LeaveStatusDetails argument, so a click only closes
 * the dialog; handleUploadResult attaches it to the success alert.
 */
package com.obvatra.mobileattendancenew.activity.leave.status;

import android.content.DialogInterface;

/**
 * Dismisses the dialog shown after a successful attachment upload.
 */
public class UploadSuccessDismissListener implements DialogInterface.OnClickListener {
    public UploadSuccessDismissListener(LeaveStatusDetails outer) {}
    @Override public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
