/*
 * Closes the alert that shows a failed remarks update's message on OK.
 */
package com.obvatra.mobileattendancenew.activity.leave.status;

import android.content.DialogInterface;

class DismissFailureListener implements DialogInterface.OnClickListener {
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
