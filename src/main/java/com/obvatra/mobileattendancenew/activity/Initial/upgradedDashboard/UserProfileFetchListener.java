/*
 * Result of the user-profile fetch: once the profile is stored, the dashboard stores its schedule
 * super admin flag from it (as setupDashboard does) and checks that the employee may still use the app.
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
		if (success) {
			dashboard.storeScheduleSuperAdmin();
		}
		if (success && isCountryChecked && !dashboard.isFinishing()) {
			dashboard.checkEmpStatus();
		}
	}
}
