/*
 * Result of the two-factor request: a pending web login to approve opens the OTP popup, anything
 * else is reported in a toast.
 */
package com.obvatra.mobileattendancenew.activity.Initial.upgradedDashboard;

import android.view.View;
import android.widget.Toast;

import com.obvatra.mobileattendancenew.R;
import com.obvatra.mobileattendancenew.common.Utility;
import com.obvatra.mobileattendancenew.interfaces.OnFetchCompletedMessageListener;

class Login2FARequestListener implements OnFetchCompletedMessageListener {
	private final UpgradedAppDashboard dashboard;

	Login2FARequestListener(UpgradedAppDashboard dashboard) {
		this.dashboard = dashboard;
	}

	@Override
	public void onCompleted(boolean isSuccess, int responseCode, String message) {
		Utility.hideProgressDialog(dashboard);
		if (isSuccess) {
			dashboard.findViewById(R.id.otp_popup).setVisibility(View.VISIBLE);
		} else {
			Toast.makeText(dashboard, message, Toast.LENGTH_SHORT).show();
		}
	}
}
