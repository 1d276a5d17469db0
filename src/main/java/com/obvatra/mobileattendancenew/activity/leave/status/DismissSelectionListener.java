/*
 * Closes the alert asking the user to pick dates before cancelling leave.
 */
package com.obvatra.mobileattendancenew.activity.leave.status;

import android.content.DialogInterface;

class DismissSelectionListener implements DialogInterface.OnClickListener {
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
