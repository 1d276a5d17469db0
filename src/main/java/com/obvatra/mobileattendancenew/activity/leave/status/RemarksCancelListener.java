/*
 * Closes the remarks edit dialog when its No button is pressed, sending nothing.
 */
package com.obvatra.mobileattendancenew.activity.leave.status;

import android.content.DialogInterface;

class RemarksCancelListener implements DialogInterface.OnClickListener {
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
