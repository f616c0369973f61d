/*
 * Helpers shared by the Robolectric tests. One starts MainActivity through its permission gate;
 * the other fills the four required form fields with the values the tests later assert on.
 */
package com.example.locator

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * Launches MainActivity as the launcher does, grants the permissions it asks for and hands the
 * result back, as Android does; with them granted already, it runs the main looper until startUi
 * has run.
 */
fun launchMainActivity(): ActivityController<MainActivity> {
    val launcherIntent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
    // setup() takes the activity through create, start, resume and visible.
    val controller = Robolectric.buildActivity(MainActivity::class.java, launcherIntent).setup()
    val activity = controller.get()
    // This is null when MainActivity asked for nothing, as on a second launch in the same test,
    // after the first launch granted the permissions.
    val request = shadowOf(activity).lastRequestedPermission
    if (request != null) {
        shadowOf(activity.application).grantPermissions(*request.requestedPermissions)
        // Robolectric does not call back by itself, so the grant is delivered by hand.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
    } else {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }
    return controller
}

/** Fills in every field the form requires before sending. */
fun fillForm(activity: MainActivity) {
    activity.etId.setText("7")
    activity.etName.setText("Jan Novak")
    activity.etMachine.setText("Jawa")
    activity.etTelNum.setText("123")
}
