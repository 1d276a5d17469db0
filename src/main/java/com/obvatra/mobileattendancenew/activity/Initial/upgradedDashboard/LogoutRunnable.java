/*
 * Ends a logout off the main thread: clears the signed-in user's data (preferences and stored
 * records), keeping only this device's own settings, then closes the dashboard.
 */
package com.obvatra.mobileattendancenew.activity.Initial.upgradedDashboard;

import android.content.Context;

import com.obvatra.customviews.utils.SharedPreferences;
import com.obvatra.mobileattendancenew.R;
import com.obvatra.mobileattendancenew.common.Utility;

import io.realm.Realm;

class LogoutRunnable implements Runnable {
	private final UpgradedAppDashboard dashboard;

	LogoutRunnable(UpgradedAppDashboard dashboard) {
		this.dashboard = dashboard;
	}

	@Override
	public void run() {
		String file = dashboard.getString(R.string.sp_app);
		String[] kept = {dashboard.getString(R.string.sp_device_unique), dashboard.getString(R.string.sp_current_language), dashboard.getString(R.string.sp_base_url_emanage)};
		// The three device-level values are read out first, because the clear below wipes the
		// whole preferences file, these keys included.
		String[] values = new String[kept.length];
		for (int i = 0; i < kept.length; i++) values[i] = SharedPreferences.getString(dashboard, file, kept[i]);
		// commit() writes synchronously, so the file is empty before the saved values are written
		// back on the next line.
		dashboard.getSharedPreferences(file, Context.MODE_PRIVATE).edit().clear().commit();
		// A kept key that had no value is skipped, so it stays absent instead of being stored as
		// null.
		for (int i = 0; i < kept.length; i++) if (values[i] != null) SharedPreferences.set(dashboard, file, kept[i], values[i]);
		Realm realm = Realm.getDefaultInstance();
		// The finally block closes the Realm instance even when deleteAll throws.
		try {
			realm.executeTransaction(Realm::deleteAll);
		} finally {
			realm.close();
		}
		// The dialog and the activities are touched only on the UI thread; finishAffinity closes
		// the dashboard and every activity beneath it in its task.
		dashboard.runOnUiThread(() -> {
			Utility.hideProgressDialog(dashboard);
			dashboard.finishAffinity();
		});
	}
}
