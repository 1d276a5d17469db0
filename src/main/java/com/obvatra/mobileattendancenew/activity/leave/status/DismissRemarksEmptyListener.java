/*
 * Closes the alert shown when cancellation remarks are blank; nothing is sent.
 */
package com.obvatra.mobileattendancenew.activity.leave.status;

import android.content.DialogInterface;

class DismissRemarksEmptyListener implements DialogInterface.OnClickListener {
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
