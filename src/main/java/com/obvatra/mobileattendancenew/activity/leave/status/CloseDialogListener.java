/*
 * Dismisses the AlertDialog passed to its constructor when the view it is set on is tapped.
 */
package com.obvatra.mobileattendancenew.activity.leave.status;

import android.app.AlertDialog;
import android.view.View;

class CloseDialogListener implements View.OnClickListener {
	public CloseDialogListener(AlertDialog dialog) {
		this.dialog = dialog;
	}

	final AlertDialog dialog;
	@Override
	public void onClick(View view) {
		dialog.dismiss();
	}
}
