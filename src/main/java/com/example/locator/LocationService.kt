package com.example.locator

import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.location.Location
import android.net.Uri
import android.os.IBinder
import android.text.format.DateFormat
import androidx.core.app.NotificationCompat
import com.google.android.gms.location.LocationServices
import java.net.URL
import java.util.Date
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import kotlin.math.cos
import kotlin.math.sqrt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Intent extra keys read once in start(); a missing extra becomes the string "null" there.
 */
const val EXTRA_PARAM_ID = "com.example.locator.extra.PARAM_ID"
const val EXTRA_PARAM_MACHINE = "com.example.locator.extra.PARAM_MACHINE"
const val EXTRA_PARAM_NAME = "com.example.locator.extra.PARAM_NAME"
const val EXTRA_PARAM_PUBLIC_LOCATION = "com.example.locator.extra.PARAM_PUBLIC_LOCATION"
const val EXTRA_PARAM_TELNUM = "com.example.locator.extra.PARAM_TELNUM"

/**
 *   Lokacní služba
 *
 *   Vysílá požadavky o změně polohy a spouští naplánovanou úlohu
 */
class LocationService : Service() {

    private lateinit var locationClient: LocationClient
    /**
     * SupervisorJob keeps one failed child from cancelling the scope; onDestroy cancels it, which
     * ends the location collection.
     */
    private val serviceScope = CoroutineScope(SupervisorJob()+ Dispatchers.IO)
    private var scheduleTaskExecutor : ScheduledExecutorService? = null
    // The location collection of the latest start; a start again cancels the one before it.
    private var locationJob: Job? = null
    /**
     * The provider "none" marks that no fix has arrived yet; onEach checks it before computing
     * distance and speed.
     */
    private var previousLocation: Location = Location("none")
    var checkpointsTotal: Int = 0 //  Počet checkpointů pro zobrazení kolik jich je splněno v notifikační zprávě

    //  Nastavení např jména, telefoního čísla, možnosti vysílat polohu veřejně si služba načte z intentu při spuštění
    //  a po celou dobu běhy služby už to neřeší.
    var riderId = ""
    var riderName = ""
    var machine = ""
    var telNum = ""
    var publicLocationStr = ""

    /**
     * Start-only service; binding returns no binder.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }


    /**
 *   Create sepcific locator client
 */
    override fun onCreate() {
        super.onCreate()
        val client = LocationServices.getFusedLocationProviderClient(applicationContext)
        locationClient = DefaultLocationClient(
            applicationContext,
            client
        )
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)

        // A null intent or unknown action starts nothing.
        when(intent?.action) {
            ACTION_START -> start(intent)
            ACTION_STOP -> stop()
        }

        // After being killed, the system may restart the service with a null intent, which matches
        // neither branch.
        return START_STICKY
    }

    /**
     *   Uloží parametry
     *   Vysle data
     *   Spusti naplánovanou úlohu
     *
     *   @param intent Ze kterého se načtou data
     */
    private fun start(intent: Intent) {
        Logger.AppendLog("LocationService.start - START")
        // getStringExtra returns null for a missing key, and toString() turns that into "null".
        riderId = intent.getStringExtra(EXTRA_PARAM_ID).toString()
        riderName = intent.getStringExtra(EXTRA_PARAM_NAME).toString()
        machine = intent.getStringExtra(EXTRA_PARAM_MACHINE).toString()
        telNum = intent.getStringExtra(EXTRA_PARAM_TELNUM).toString()
        publicLocationStr = intent.getStringExtra(EXTRA_PARAM_PUBLIC_LOCATION).toString()
        // Counters and the time of the last success are reset on every start.
        SendLocatorRequest.requestsSent = 0
        SendLocatorRequest.requestsSucceeded = 0
        SendLocatorRequest.lastSuccess = Date(0,0,0)
        // Captured once; checkpoints added later are not counted in the total.
        checkpointsTotal = MainActivity.Checkpoints.size
        val notification = NotificationCompat.Builder(this, "location")
            .setAutoCancel(false)
            .setOngoing(true)
            .setContentTitle("Odesílám polohu...")
            .setContentText("Poloha: neznámá")
            .setSmallIcon(R.drawable.location)

        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        //  Vysílá informace o poloze, checkpointech
        //  a další informace na server
        locationJob?.cancel()
        locationJob = locationClient
            .getLocationUpdates(60000L)
            .catch {
                // Only errors from getLocationUpdates reach here, and the flow then completes with
                // no more fixes. Exceptions thrown in onEach are not caught here.
                Logger.AppendLog("LocationService.locationClient.catch")
                it.printStackTrace()
            }
            //  Zpracuje každou novou polohu
            .onEach { location ->
                Logger.AppendLog("LocationService.locationClient.onEach - START")
                //  Spočítá aktuální rychlost
                val locationDisDiff = if (previousLocation.provider=="none")
                                        0.0
                                      else
                                        getLocationDisDiff(location, previousLocation)
                val speed = if (previousLocation.provider=="none")
                    0.0
                else
                    locationDisDiff*(1000*3600)/(location.time - previousLocation.time) //  km/h
                val isMoving = (speed >= 10) //  Predpokládá se 10km/h jako jízda


                //  Spočítá splněné checkpointy
                var checkpointsChecked = 0
                for (checkpoint in MainActivity.Checkpoints) {
                    val distanceFromCheckpoint:Double = getLocationDisDiff(checkpoint.location, location)
                    // A checked checkpoint stays checked for the rest of the run and is persisted
                    // as "Checkpoint<index>" = "1".
                    if (!checkpoint.checked && distanceFromCheckpoint < checkpoint.radius) {
                        checkpoint.checked = true
                        //  Zjistí si pořadové číslo checkpointu a zapíše si prium stav do Shared Preferences
                        val index = MainActivity.Checkpoints.indexOf(checkpoint)
                        // Guards against a checkpoint no longer found in the list.
                        if (index!=-1)
                            PreferenceManager.writeToPreference("Checkpoint"+index, "1")
                    }

                    if (checkpoint.checked)
                        checkpointsChecked++
                }

                //  Aktualizuje informaci o poloze a aktuálních checkpointech v notifikaci
                val locationStr: String = getLocationStr(location)
                var lastSuccess = "Nikdy"
                if (SendLocatorRequest.lastSuccess != Date(0,0,0))
                    lastSuccess = DateFormat.format("HH:mm:ss", SendLocatorRequest.lastSuccess).toString()

                var publicLocation = "Neveřejná"
                if (publicLocationStr == "1") publicLocation = "Veřejná"

                var locationInfoText = "stojí"
                if (isMoving) locationInfoText = "jede"

                val updatedNotification = notification
                    .setContentText(
                        publicLocation + " poloha: " + locationStr + ", " +
                                String.format("%.1f",speed).replace(",",".") + " km/h" +
                                ", Body: " + checkpointsChecked + "/" + checkpointsTotal +
                                ", Spojení: " + SendLocatorRequest.requestsSucceeded + "/" + SendLocatorRequest.requestsSent +
                                ", Poslední: " + lastSuccess)
                // Id 1 matches startForeground, so this replaces the ongoing notification rather
                // than adding one.
                notificationManager.notify(
                    1,
                    updatedNotification.build()
                )

                //  Odesle na server
                //  Skládá výsledný string
                var outString : String = "https://www.locator.example/server.php?id=" + Uri.encode(riderId)

                outString += "&name=" + Uri.encode(riderName) + "&machine=" + Uri.encode(machine)
                outString += "&telnum=" + Uri.encode(telNum)
                outString += "&public=" + publicLocationStr
                outString += "&checkpoints=" + checkpointsChecked + "/" + checkpointsTotal
                outString += "&info=" + locationInfoText
                outString += "&coords=" + locationStr
                // The rider's fields are encoded above; this encodes the space after the comma in coords.
                outString = outString.replace(" ", "%20")
                SendLocatorRequest().execute(URL(outString))

                // Updated only after the send, so the next fix measures speed against this one.
                previousLocation=location
                Logger.AppendLog("LocationService.locationClient.onEach - END")
            }
            .launchIn(serviceScope)

            // Must use the same id as notify() above.
            startForeground(1, notification.build())

        scheduleTaskExecutor?.shutdownNow()
        scheduleTaskExecutor = Executors.newScheduledThreadPool(1)

        // Runs LocationServiceSchedule once per second, starting immediately.
        scheduleTaskExecutor?.scheduleAtFixedRate(
            LocationServiceSchedule(),
            0,
            1L,
            TimeUnit.SECONDS
        )
        Logger.AppendLog("LocationService.start - END")
    }

    /**
     *  Spočítá rozdíl vzdálenosti od obvodu zeměkoule mezi dvěma body
     */
    private fun getLocationDisDiff(loc1: Location, loc2: Location): Double {
        // Flat approximation: 40000 km / 360 ≈ 111.1 km per degree of latitude, and a degree of
        // longitude shrinks with the cosine of the latitude. Example: latDiff 0.01, lonDiff 0
        // gives about 1.11 km.
        val latDiff = loc1.latitude-loc2.latitude
        val lonDiff = (loc1.longitude-loc2.longitude)*cos(Math.toRadians(loc1.latitude))
        val ang = sqrt(latDiff*latDiff+lonDiff*lonDiff)
        return 40000*ang/360
    }

    /**
     *  Naformátuje polohu do zobrazitelné podoby
     */
    private fun getLocationStr(location: Location): String {
        val latitude = String.format("%.4f", location.latitude)
        val longitude = String.format("%.4f", location.longitude)
        var locationStr = "${latitude}N; ${longitude}E"
        //  Změní , na . a ; na ,
        locationStr = locationStr.replace(",", ".")
        locationStr = locationStr.replace(";", ",")
        return locationStr
    }

    /**
     *   Ukončení služby
     */
    private fun stop() {
        Logger.AppendLog("LocationService.stop - START")
        // Stops the ticker, if a start made one; the location flow keeps running until stopSelf
        // leads to onDestroy.
        scheduleTaskExecutor?.shutdownNow()
        // true also removes the notification.
        stopForeground(true)
        stopSelf()
        Logger.AppendLog("LocationService.stop - END")
    }

    override fun onDestroy() {
        Logger.AppendLog("LocationService.onDestroy - START")
        super.onDestroy()
        serviceScope.cancel()
        scheduleTaskExecutor?.shutdownNow()
        Logger.AppendLog("LocationService.onDestroy - END")
    }

    companion object {
        const val ACTION_START = "ACTION_START"
        const val ACTION_STOP = "ACTION_STOP"
    }

}
