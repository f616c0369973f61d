/*
 * Tests the path from the form to the server. MainActivity checks the form and starts
 * LocationService, which takes GPS fixes through FusedLocationProviderClient, updates its
 * notification, marks checkpoints and sends one request per fix to LocatorServer. Fixes are fed
 * through Robolectric's LocationManager shadow, and the service is driven by hand through a
 * ServiceController. await polls with real sleeps for results that do not appear synchronously.
 * Each test that starts a server has it stopped in stopServer, so port 443 is free for the next
 * test.
 */
package com.example.locator

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowToast
import server.LocatorServer

@RunWith(RobolectricTestRunner::class)
class LocationServiceTest {

    private val context = RuntimeEnvironment.getApplication()
    private val prefs = context.getSharedPreferences("Locator.Preferencies", Context.MODE_PRIVATE)
    private val notifications = context.getSystemService(NotificationManager::class.java)
    private var server: LocatorServer? = null
    /**
     * Fix time in ms. fix adds 60,000 per call, so consecutive fixes are exactly one minute apart
     * and the speeds are predictable.
     */
    private var fixTime = 1_000_000L

    @After
    fun stopServer() {
        server?.stop()
    }

    /**
     * Storing the server lets stopServer shut it down even when the test fails.
     */
    private fun startServer() = LocatorServer(443).also { it.start(); server = it }

    /** Fills the form, switches sending on and runs the intent MainActivity started, as Android would. */
    private fun startSending(activity: MainActivity): ServiceController<LocationService> {
        fillForm(activity)
        activity.swSendLocation.isChecked = true
        // Robolectric only records the intent MainActivity passed to startService, so the service
        // is built from it here. Reading the intent also removes it from the queue.
        val intent = shadowOf(activity.application).nextStartedService
        val service = Robolectric.buildService(LocationService::class.java, intent).create().startCommand(0, 1)
        // Until the service has registered its GPS listener, a simulated fix would reach no one.
        await { gpsListeners().isNotEmpty() }
        return service
    }

    /** Feeds one fix, a minute after the last one, and waits until the service has reported it. */
    private fun fix(latitude: Double, longitude: Double): String {
        // This is the count before this fix, so the wait below sees exactly this fix's request.
        val sent = SendLocatorRequest.requestsSent
        fixTime += 60_000
        val location = Location(LocationManager.GPS_PROVIDER).apply {
            this.latitude = latitude
            this.longitude = longitude
            time = fixTime
            // This is kept in step with time: the first fix at 1,060,000 ms gives
            // 1,060,000,000,000 ns.
            elapsedRealtimeNanos = fixTime * 1_000_000
        }
        locationManager().simulateLocation(location)
        // The listener was registered on the main looper, so the fix is delivered only when that
        // looper runs.
        shadowOf(Looper.getMainLooper()).idle()
        await { SendLocatorRequest.requestsSent == sent + 1 }
        return notificationText()
    }

    private fun locationManager() = shadowOf(context.getSystemService(LocationManager::class.java))

    private fun gpsListeners() = locationManager().getLocationUpdateListeners(LocationManager.GPS_PROVIDER)

    private fun await(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) Thread.sleep(20)
        // The condition is checked once more after the 10 s limit, so a condition that never holds
        // fails the test.
        assertTrue(condition())
    }

    private fun notificationText() =
        shadowOf(notifications).getNotification(1).extras.getCharSequence("android.text").toString()

    @Test
    fun formChecksBeforeSending() {
        val activity = launchMainActivity().get()
        val fields = listOf(activity.etId, activity.etName, activity.etMachine, activity.etTelNum)
        val toasts = listOf("Chybí Startovní číslo.", "Chybí Jméno jezdce.", "Chybí Stroj.", "Chybí Telefonní číslo.")
        for (i in fields.indices) {
            fillForm(activity)
            // Each pass blanks one field, and toasts[i] is the message expected for fields[i].
            fields[i].setText("")
            activity.swSendLocation.isChecked = true
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast())
            assertFalse(activity.swSendLocation.isChecked)
            assertTrue(fields[i].isEnabled)
            // A rejected form must start no service, and this check also leaves the queue empty
            // for the final start.
            assertNull(shadowOf(context).nextStartedService)
        }

        fillForm(activity)
        activity.swSendLocation.isChecked = true
        val start = shadowOf(context).nextStartedService
        assertEquals(LocationService.ACTION_START, start.action)
        // The fifth extra is "1" because the public-location switch starts on.
        assertEquals(listOf("7", "Jan Novak", "Jawa", "123", "1"),
            listOf(EXTRA_PARAM_ID, EXTRA_PARAM_NAME, EXTRA_PARAM_MACHINE, EXTRA_PARAM_TELNUM, EXTRA_PARAM_PUBLIC_LOCATION)
                .map { start.getStringExtra(it) })
        assertEquals("Jan Novak", prefs.getString("Name", null))
        // "1" is the 1000 km variant, which rb1000 selects by default; "0" goes with rb500.
        assertEquals("1", prefs.getString("TraceVariant", null))
        assertFalse(activity.etId.isEnabled)
        assertFalse(activity.swPublicLocation.isEnabled)
    }

    @Test
    fun reportsEachFixToServer() {
        val server = startServer()
        startSending(launchMainActivity().get())
        assertNotNull(notifications.getNotificationChannel("location"))

        // Spojení shows succeeded/sent as they stood before this fix's own request, so the first
        // fix shows 0/0.
        assertTrue(fix(50.0, 15.0).endsWith("km/h, Body: 0/15, Spojení: 0/0, Poslední: Nikdy"))
        // Waiting for the success makes the second notification's 1/1 deterministic.
        await { SendLocatorRequest.requestsSucceeded == 1 }
        val text = fix(50.01, 15.0)
        // 0.01° of latitude is about 1.11 km, covered in the one minute between fixes: 1.11 × 60 ≈
        // 66.7 km/h. The 15 checkpoints belong to the default 1000 km variant.
        assertTrue(text, text.matches(Regex(
            "Veřejná poloha: 50.0100N, 15.0000E, 66.7 km/h, Body: 0/15, Spojení: 1/1, Poslední: \\d\\d:\\d\\d:\\d\\d")))
        // The server keeps only the latest report per id, so this waits until the second fix's
        // report has replaced the first.
        await { server.reports["7"]?.get("coords") == "50.0100N, 15.0000E" }
        val report = server.reports["7"]!!
        // checkpoints is sent as checked/total, in the same form as in the notification.
        assertEquals(listOf("7", "Jan Novak", "Jawa", "123", "1", "0/15", "jede"),
            listOf("id", "name", "machine", "telnum", "public", "checkpoints", "info").map { report[it] })
    }

    @Test
    fun checkInAtCheckpoint() {
        val server = startServer()
        val activity = launchMainActivity().get()
        // The switch is turned off before sending, so the notification says Neveřejná and the
        // report carries public "0".
        activity.swPublicLocation.isChecked = false
        startSending(activity)

        // This first fix lies outside the first checkpoint's radius, so Checkpoint0 stays "0". The
        // first fix's speed is 0.0.
        assertTrue(fix(49.55, 18.03).startsWith("Neveřejná poloha: 49.5500N, 18.0300E, 0.0 km/h, Body: 0/15"))
        assertEquals("0", prefs.getString("Checkpoint0", null))
        // This fix is within the first checkpoint's radius, so the checkpoint is checked, counted
        // and saved as "1".
        assertTrue(fix(49.537651, 18.022399).contains("Body: 1/15"))
        assertEquals("1", prefs.getString("Checkpoint0", null))
        await { server.reports["7"]?.get("checkpoints") == "1/15" }
        assertEquals("0", server.reports["7"]!!["public"])
    }

    @Test
    fun stopAndStartAgainWithServerDown() {
        val server = startServer()
        val activity = launchMainActivity().get()
        val first = startSending(activity)
        fix(50.0, 15.0)
        await { SendLocatorRequest.requestsSucceeded == 1 }

        // Turning the switch off makes MainActivity start the service again with ACTION_STOP,
        // which is then delivered to the same service as start id 2.
        activity.swSendLocation.isChecked = false
        val stop = shadowOf(context).nextStartedService
        assertEquals(LocationService.ACTION_STOP, stop.action)
        first.withIntent(stop).startCommand(0, 2)
        assertTrue(shadowOf(first.get()).isStoppedBySelf)
        assertTrue(shadowOf(notifications).allNotifications.isEmpty())
        assertTrue(activity.etId.isEnabled)
        first.destroy()
        // The GPS listener is removed only when the location flow's collection ends, so the test
        // waits for it.
        await { gpsListeners().isEmpty() }

        // Counters start again from zero, and a request that gets no answer is not counted as a success
        server.stop()
        startSending(activity)
        fix(50.0, 15.0)
        // The first fix's request got no answer, so the second fix shows 0 successes out of 1
        // sent.
        assertTrue(fix(50.0, 15.0).endsWith("Spojení: 0/1, Poslední: Nikdy"))
    }

    @Test
    fun startTwiceAndStopOrDestroyAlone() {
        // Worker threads of a ScheduledThreadPoolExecutor have its DelayedWorkQueue on their
        // stack. Comparing the set before and after shows whether the service's ticker thread is
        // gone.
        val scheduledThreads = { Thread.getAllStackTraces().filterValues { stack ->
            stack.any { it.className.endsWith("DelayedWorkQueue") } }.keys }
        val threadsBefore = scheduledThreads()
        val service = startSending(launchMainActivity().get())
        val firstListeners = gpsListeners().toSet()

        // A second start replaces the first run's location updates and ticker
        service.startCommand(0, 2)
        // A listener from the second start must appear, and then the first one must be gone,
        // leaving exactly one.
        await { gpsListeners().any { it !in firstListeners } }
        await { gpsListeners().size == 1 }

        // Destroyed by the system without the stop action, nothing of it keeps running
        service.destroy()
        await { gpsListeners().isEmpty() }
        await { (scheduledThreads() - threadsBefore).isEmpty() }

        // A stop that comes before any start, as after the process was restarted
        val stop = Intent(context, LocationService::class.java).setAction(LocationService.ACTION_STOP)
        // Start id 1 carries only ACTION_STOP, so the service must stop itself without having
        // started anything.
        val stopped = Robolectric.buildService(LocationService::class.java, stop).create().startCommand(0, 1)
        assertTrue(shadowOf(stopped.get()).isStoppedBySelf)
    }
}
