/*
 * Launches MainActivity through the same permission gate as the tests and prints the form's values
 * and the checkpoint count to standard output, with no assertions.
 */
package com.example.locator

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The start: launches the app in Robolectric, the phone here, and prints what the form shows.
 * Not part of the test run; `mvn -q test -Dtest=Start` runs it (see README).
 */
@RunWith(RobolectricTestRunner::class)
class Start {
    @Test
    fun start() {
        val activity = launchMainActivity().get()
        println("Locator")
        println("Startovní číslo: " + activity.etId.text)
        println("Jméno jezdce: " + activity.etName.text)
        println("Stroj: " + activity.etMachine.text)
        println("Telefonní číslo: " + activity.etTelNum.text)
        println("Veřejná poloha: " + activity.swPublicLocation.isChecked)
        // Any state other than rb1000 checked prints as 500 km.
        println("Varianta trasy: " + (if (activity.rb1000.isChecked) "1000 km" else "500 km"))
        println("Odesílat polohu: " + activity.swSendLocation.isChecked)
        // The size of the list for the variant the form shows.
        println("Průjezdní body: " + MainActivity.Checkpoints.size)
    }
}
