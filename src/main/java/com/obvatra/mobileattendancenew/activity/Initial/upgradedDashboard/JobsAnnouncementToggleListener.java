/*
 * The jobs banner's "don't show again" box: checked, the banner is no longer set up on launch.
 */
package com.obvatra.mobileattendancenew.activity.Initial.upgradedDashboard;

import android.widget.CompoundButton;

import com.obvatra.customviews.utils.SharedPreferences;
import com.obvatra.mobileattendancenew.R;

class JobsAnnouncementToggleListener implements CompoundButton.OnCheckedChangeListener {
	private final UpgradedAppDashboard dashboard;

	JobsAnnouncementToggleListener(UpgradedAppDashboard dashboard) {
		this.dashboard = dashboard;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		SharedPreferences.set(dashboard, dashboard.getString(R.string.sp_app), "show_jobs_announcement_popup", !isChecked);
	}
}
