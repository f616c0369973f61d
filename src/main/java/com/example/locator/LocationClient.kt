package com.example.locator

import android.location.Location
import kotlinx.coroutines.flow.Flow

/**
 *   Zdroj změn polohy
 */
interface LocationClient {
    /**
     *  @param interval Interval aktualizace polohy v ms
     */
    fun getLocationUpdates(interval: Long): Flow<Location>
}
