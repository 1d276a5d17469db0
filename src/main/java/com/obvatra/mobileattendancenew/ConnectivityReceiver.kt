/*
 * Connectivity changes, received while ConnectivityService runs: tells the user when the device
 * has gone offline.
 */
package com.obvatra.mobileattendancenew

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.widget.Toast
import com.obvatra.mobileattendancenew.common.Utility

class ConnectivityReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (!Utility.isOnline(context))
            Toast.makeText(context, R.string.text_no_internet, Toast.LENGTH_SHORT).show()
    }
}
