/*
 * Forwards a tap to the remarks text view by calling performClick on it, so this view triggers the
 * same click handling that text view has.
 */
package com.obvatra.mobileattendancenew.activity.leave.status;

import android.view.View;

import com.obvatra.mobileattendancenew.R;

class RemarksRedirectListener implements View.OnClickListener {
    public RemarksRedirectListener(LeaveStatusDetails activity) {
        this.activity = activity;
    }

    final LeaveStatusDetails activity;
    @Override
    public void onClick(View view) {
        activity.findViewById(R.id.textViewRemarks).performClick();
    }
}
