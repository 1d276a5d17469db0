/*
 * Result of the dashboard's push-token registration; the dashboard shows nothing for it.
 */
package com.obvatra.mobileattendancenew.activity.Initial.upgradedDashboard;

import com.obvatra.mobileattendancenew.interfaces.OnFetchCompletedListener;

class PushNotificationRegistrationListener implements OnFetchCompletedListener {
	@Override
	public void onCompleted(boolean success) {
	}
}
