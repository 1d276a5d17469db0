/*
 * Reads the device's position from Android's location service (the newest last-known fix of its
 * providers) and turns it into an address line with the Geocoder, or "lat, lon" when none is found.
 */
package com.obvatra.mobileattendancenew.repository

import android.annotation.SuppressLint
import android.content.Context
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager

class LocationHelper(private val context: Context) {

    @SuppressLint("MissingPermission")
    fun getLastLocation(): Location? {
        if (!Utils.hasLocationPermission(context)) return null
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return manager.getProviders(true).mapNotNull { manager.getLastKnownLocation(it) }.maxByOrNull { it.time }
    }

    @Suppress("DEPRECATION")
    fun getAddress(location: Location): String {
        val address = try {
            Geocoder(context).getFromLocation(location.latitude, location.longitude, 1)?.firstOrNull()
        } catch (e: Exception) {
            null
        }
        return address?.getAddressLine(0) ?: "${location.latitude}, ${location.longitude}"
    }
}
