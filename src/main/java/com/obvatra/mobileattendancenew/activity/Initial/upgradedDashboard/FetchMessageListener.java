/*
 * Result of the e-manage status refresh: with the user's licences stored afresh, the module grid
 * is rebuilt and the notification fetch of the next resume is armed.
 */
package com.obvatra.mobileattendancenew.activity.Initial.upgradedDashboard;

import com.obvatra.customviews.utils.SharedPreferences;
import com.obvatra.mobileattendancenew.R;
import com.obvatra.mobileattendancenew.interfaces.OnFetchCompletedMessageListener;

class FetchMessageListener implements OnFetchCompletedMessageListener {
	private final UpgradedAppDashboard dashboard;

	FetchMessageListener(UpgradedAppDashboard dashboard) {
		this.dashboard = dashboard;
	}

	@Override
	public void onCompleted(boolean isSuccess, int responseCode, String message) {
		if (!isSuccess || dashboard.isFinishing()) return;
		SharedPreferences.set(dashboard, dashboard.getString(R.string.sp_app), "notification_api_call_initialized", true);
		dashboard.notificationApiInitialized = true;
		dashboard.setupDashboard();
	}
}
