/*
 * Closes the success alert shown after a remarks update when OK is pressed.
 */
package com.obvatra.mobileattendancenew.activity.leave.status;

import android.content.DialogInterface;

class DismissSuccessListener implements DialogInterface.OnClickListener {
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
