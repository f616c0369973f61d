package com.example.locator

/**
 *   Třída naplánované služby
 *
 *   V běhu na vlastní pěst počítá sekundy
 */
class LocationServiceSchedule : Runnable {
    var Seconds = 0
    override fun run() {
        // Called once per second by LocationService's executor, so Seconds counts elapsed seconds.
        Seconds += 1
    }
}
