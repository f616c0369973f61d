// Stand-in for Google Play services' fused location provider (com.google.android.gms.location),
// an app of the phone that is not here. It holds only the members the app calls and hands them on
// to android.location.LocationManager's GPS provider.
package com.google.android.gms.location

import android.content.Context
import android.location.LocationManager
import android.os.Looper

object LocationServices {
    @JvmStatic
    fun getFusedLocationProviderClient(context: Context) =
        FusedLocationProviderClient(context.getSystemService(LocationManager::class.java))
}

class FusedLocationProviderClient(private val locationManager: LocationManager) {

    /**
     * Unlike Play services, which fuses several location sources, this stub takes fixes only from
     * LocationManager's GPS provider.
     */
    fun requestLocationUpdates(request: LocationRequest, listener: LocationListener, looper: Looper) =
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, request.intervalMillis, 0f, listener, looper)

    fun removeLocationUpdates(listener: LocationListener) = locationManager.removeUpdates(listener)
}

class LocationRequest private constructor(val intervalMillis: Long) {
    class Builder(private val intervalMillis: Long) {
        fun build() = LocationRequest(intervalMillis)
    }
}

fun interface LocationListener : android.location.LocationListener
