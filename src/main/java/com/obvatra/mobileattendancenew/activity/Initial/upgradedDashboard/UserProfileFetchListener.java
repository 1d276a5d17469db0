/*
 * Result of the user-profile fetch: once the profile is stored, the dashboard checks that the
 * employee may still use the app.
 */
package com.obvatra.mobileattendancenew.activity.Initial.upgradedDashboard;

import com.obvatra.mobileattendancenew.interfaces.OnFetchCompletedListener;

class UserProfileFetchListener implements OnFetchCompletedListener {
	private final UpgradedAppDashboard dashboard;
	private final boolean isCountryChecked;

	UserProfileFetchListener(UpgradedAppDashboard dashboard, boolean isCountryChecked) {
		this.dashboard = dashboard;
		this.isCountryChecked = isCountryChecked;
	}

	@Override
	public void onCompleted(boolean success) {
		if (success && isCountryChecked && !dashboard.isFinishing()) {
			dashboard.checkEmpStatus();
		}
	}
}
