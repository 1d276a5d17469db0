/*
 * Result of the user-profile fetch: once the profile is stored, the dashboard stores its schedule
 * super admin flag from it (as setupDashboard does) and checks that the employee may still use the app.
 */
package com.obvatra.mobileattendancenew.activity.Initial.upgradedDashboard;

import com.obvatra.customviews.utils.SharedPreferences;
import com.obvatra.mobileattendancenew.R;
import com.obvatra.mobileattendancenew.interfaces.OnFetchCompletedListener;

import io.realm.Realm;
import unnamed.SuperAdminScheduleTransaction;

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
			Realm realm = Realm.getDefaultInstance();
			try {
				realm.executeTransaction(new SuperAdminScheduleTransaction(dashboard));
			} finally {
				realm.close();
			}
			SharedPreferences.set(dashboard, dashboard.getString(R.string.sp_app), "scheduleSuperAdmin", dashboard.scheduleSuperAdmin);
		}
		if (success && isCountryChecked && !dashboard.isFinishing()) {
			dashboard.checkEmpStatus();
		}
	}
}
