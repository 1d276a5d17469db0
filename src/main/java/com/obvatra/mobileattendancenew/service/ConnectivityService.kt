/*
 * Keeps a ConnectivityReceiver registered for connectivity-change broadcasts for as long as this
 * Service lives, registering it in onCreate and unregistering it in onDestroy. onBind returns
 * null, so clients cannot bind and the service has to be started.
 */
package com.obvatra.mobileattendancenew.service

import android.app.Service
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.IBinder
import com.obvatra.mobileattendancenew.ConnectivityReceiver

class ConnectivityService : Service() {
    private lateinit var connectivityReceiver: ConnectivityReceiver
    override fun onCreate() {
        super.onCreate()
        connectivityReceiver = ConnectivityReceiver()
        val filter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        registerReceiver(connectivityReceiver, filter)
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(connectivityReceiver)
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }
}
