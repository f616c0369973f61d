/*
 * Turns FusedLocationProviderClient callbacks into a cold Flow of locations. Each collection
 * registers its own listener at the requested interval and removes that listener when the
 * collection ends.
 */
package com.example.locator

import android.content.Context
import android.location.Location
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationListener
import com.google.android.gms.location.LocationRequest
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 *   Lokační klient nad FusedLocationProviderClient
 *
 *   Odebírá polohu, dokud se sběr toku nezruší
 */
class DefaultLocationClient(
    private val context: Context,
    private val client: FusedLocationProviderClient
) : LocationClient {

    override fun getLocationUpdates(interval: Long): Flow<Location> = callbackFlow {
        val request = LocationRequest.Builder(interval).build()
        // trySend does not suspend, so a fix is dropped when the flow's buffer is full or closed.
        val listener = LocationListener { location -> trySend(location) }
        // Callbacks run on the main looper.
        client.requestLocationUpdates(request, listener, context.mainLooper)
        awaitClose { client.removeLocationUpdates(listener) }
    }
}
