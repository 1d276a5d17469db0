/*
 * Stateless click handler like its success counterpart; handleUploadResult attaches it to the
 * alert that shows the server's failure message.
 */
package com.obvatra.mobileattendancenew.activity.leave.status;

import android.content.DialogInterface;

/**
 * Dismisses the dialog shown after a failed attachment upload.
 */
public class UploadFailureDismissListener implements DialogInterface.OnClickListener {
    public UploadFailureDismissListener(LeaveStatusDetails outer) {}
    @Override public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
