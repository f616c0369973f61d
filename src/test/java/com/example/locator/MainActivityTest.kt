/*
 * Tests MainActivity on its own: the permission gate, the form restored from shared preferences,
 * the checkpoint list with its version and variant rules, the map and Back buttons, and the log
 * file. Most tests launch the activity through launchMainActivity, so the permissions are granted
 * and the UI is built before the assertions. Tests that need saved state seed the preferences with
 * commit().
 */
package com.example.locator

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Environment
import android.os.Looper
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    private val context = RuntimeEnvironment.getApplication()
    private val prefs = context.getSharedPreferences("Locator.Preferencies", Context.MODE_PRIVATE)

    @Test
    fun permissionGate() {
        // Built without granting anything, so MainActivity asks for the permissions and the test
        // answers the request itself.
        val denied = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val request = shadowOf(denied).lastRequestedPermission
        assertEquals(listOf("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION",
            "android.permission.FOREGROUND_SERVICE", "android.permission.INTERNET"), request.requestedPermissions.toList())
        denied.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            intArrayOf(0, 0, PackageManager.PERMISSION_DENIED, 0))
        assertEquals("Nejprve je potřeba udělit všechna oprávnění.", ShadowToast.getTextOfLatestToast())
        assertTrue(denied.isFinishing)

        // Granted on request, then granted already
        assertTrue(launchMainActivity().get().rb1000.isChecked)
        assertTrue(launchMainActivity().get().rb1000.isChecked)
    }

    @Test
    fun formRestoredFromPreferences() {
        val defaults = launchMainActivity().get()
        assertTrue(defaults.swPublicLocation.isChecked)
        assertTrue(defaults.rb1000.isChecked)

        prefs.edit().putString("Id", "7").putString("Name", "Jan").putString("Machine", "Jawa")
            .putString("TelNum", "123").putString("PublicLocation", "0").putString("TraceVariant", "0").commit()
        val activity = launchMainActivity().get()
        assertEquals(listOf("7", "Jan", "Jawa", "123"),
            listOf(activity.etId, activity.etName, activity.etMachine, activity.etTelNum).map { it.text.toString() })
        assertFalse(activity.swPublicLocation.isChecked)
        assertTrue(activity.rb500.isChecked)
        assertEquals(11, MainActivity.Checkpoints.size)
    }

    @Test
    fun checkpointListShowsSavedCheckIns() {
        // "2" matches the version the app stores, so the saved check-in is kept; with "1" it would
        // be cleared, as the next test shows.
        prefs.edit().putString("CheckpointVersion", "2").putString("Checkpoint0", "1").commit()
        val main = launchMainActivity().get()
        main.btnCheckpoints.performClick()
        // This is the intent btnCheckpoints started. Robolectric only records it, so the test
        // builds the activity from it.
        val intent = shadowOf(main.application).nextStartedActivity
        val list = Robolectric.buildActivity(CheckpointActivity::class.java, intent).setup().get()
            .findViewById<RecyclerView>(R.id.rwCheckpoints)

        // 15 rows, for the default 1000 km variant.
        assertEquals(15, list.adapter!!.itemCount)
        val first = list.getChildAt(0).findViewById<CheckBox>(R.id.chbCheckpoint)
        val second = list.getChildAt(1).findViewById<CheckBox>(R.id.chbCheckpoint)
        // The row text is number, dot, then name, as CheckpointAdapter builds it.
        assertEquals("1. Hodslavice - START", first.text.toString())
        assertTrue(first.isChecked)
        assertFalse(second.isChecked)
    }

    @Test
    fun newCheckpointVersionClearsCheckIns() {
        prefs.edit().putString("CheckpointVersion", "1").putString("Checkpoint0", "1").commit()
        launchMainActivity()
        assertFalse(MainActivity.Checkpoints[0].checked)
        // The reset is also written back, and the stored version moves up to "2".
        assertEquals("0", prefs.getString("Checkpoint0", null))
        assertEquals("2", prefs.getString("CheckpointVersion", null))
    }

    @Test
    fun traceVariantChange() {
        val activity = launchMainActivity().get()
        // This is written after launch, so only the dialog's confirmation can reset it to "0".
        prefs.edit().putString("Checkpoint0", "1").commit()

        activity.rb500.performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("Změna varianty trasy", shadowOf(dialog).title.toString())
        // Back does not dismiss it: the variant and the list may not part
        dialog.onBackPressed()
        assertTrue(dialog.isShowing)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Idling runs anything the button posted to the main looper before the checks.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(11, MainActivity.Checkpoints.size)
        assertEquals("0", prefs.getString("Checkpoint0", null))
        assertEquals("0", prefs.getString("TraceVariant", null))

        activity.rb1000.performClick()
        val dialogs = ShadowDialog.getShownDialogs().size
        // Declining keeps the 500 km variant: rb500 is checked again, no further dialog opens, and
        // the list keeps 11 checkpoints.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.rb500.isChecked)
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size)
        assertEquals(11, MainActivity.Checkpoints.size)
    }

    @Test
    fun showMap() {
        val activity = launchMainActivity().get()
        activity.btnShowMap.performClick()
        val intent = shadowOf(activity.application).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        // The map opens in whichever app handles ACTION_VIEW for that address.
        assertEquals("https://locator-map.example/", intent.dataString)
    }

    @Test
    fun backButton() {
        val idle = launchMainActivity().get()
        idle.onBackPressed()
        // When not sending, Back finishes the activity.
        assertTrue(idle.isFinishing)

        val sending = launchMainActivity().get()
        fillForm(sending)
        sending.swSendLocation.isChecked = true
        sending.onBackPressed()
        // While sending, Back keeps the activity and only shows a toast.
        assertFalse(sending.isFinishing)
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Minimalizujte aplikaci"))
    }

    @Test
    fun logFile() {
        launchMainActivity()
        // The log goes to the first Documents directory of the app's external storage. Each line
        // is "dd.MM.yyyy HH:mm:ss : " followed by the message.
        val dir = context.getExternalFilesDirs(Environment.DIRECTORY_DOCUMENTS)[0]
        val lines = File(dir, "Locatorlog.txt").readLines()
        assertTrue(lines.first().matches(Regex("""\d\d\.\d\d\.\d{4} \d\d:\d\d:\d\d : MainActivity.onCreate - START""")))
        assertTrue(lines.last().endsWith(" : MainActivity.onCreate - END"))
    }
}
