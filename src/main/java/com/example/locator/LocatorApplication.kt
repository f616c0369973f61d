/*
 * Registers the "location" notification channel when the process starts, before any component
 * runs, so notifications posted to it always have a channel.
 */
package com.example.locator

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager

/**
 *   Aplikace: při spuštění vytvoří notifikační kanál "location", do kterého LocationService píše
 */
class LocatorApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        // Low importance, so no sound.
        val channel = NotificationChannel("location", "Poloha", NotificationManager.IMPORTANCE_LOW)
        getSystemService(NotificationManager::class.java).createNotificationChannel(channel)
    }
}
