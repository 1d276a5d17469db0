/*
 * Opens a Yes/No dialog for editing remarks, with a single-line text field prefilled from the
 * remarks text view. The field sits in a layout padded on both sides by the activity's default
 * pixel value. Yes hands the field to RemarksConfirmListener, which sends the update, and No only
 * closes the dialog.
 */
package com.obvatra.mobileattendancenew.activity.leave.status;

import android.app.AlertDialog;
import android.graphics.Color;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvatra.mobileattendancenew.R;

class RemarksEditClickListener implements View.OnClickListener {
	public RemarksEditClickListener(LeaveStatusDetails activity) {
		this.activity = activity;
	}

	final LeaveStatusDetails activity;

	@Override
	public void onClick(View view) {
		AlertDialog.Builder alert = new AlertDialog.Builder(activity);
		// The field is created from the application context, which carries no activity theme, so
		// its text color is set explicitly below.
		EditText input = new EditText(activity.getApplicationContext());
		input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_AUTO_CORRECT);
		input.setHint(activity.getString(R.string.text_leavestatusdetails_remarks));
		input.setTextColor(Color.BLACK);
		// Prefills the field with the current remarks so the user edits them rather than retyping
		// them.
		input.setText(((TextView) activity.findViewById(R.id.textViewRemarks)).getText().toString());
		LinearLayout layout = new LinearLayout(activity);
		layout.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		layout.setPadding(LeaveStatusDetails.getDefaultPixelValue(activity), 0, LeaveStatusDetails.getDefaultPixelValue(activity), 0);
		layout.setLayoutParams(llParams);
		layout.addView(input);
		alert.setView(layout);
		alert.setTitle(activity.getString(R.string.text_leavestatusdetails_remarks_update));
		alert.setMessage(activity.getString(R.string.text_leavestatusdetails_remarks_message));
		alert.setPositiveButton(R.string.yes, new RemarksConfirmListener(activity, input));
		alert.setNegativeButton(R.string.no, new RemarksCancelListener());
		// The dialog is not cancelable, so it closes only through Yes or No.
		alert.setCancelable(false);
		alert.create().show();
	}
}
