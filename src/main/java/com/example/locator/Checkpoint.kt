/*
 * A route checkpoint: its number, name and radius, its position held as an
 * android.location.Location, and a mutable checked flag.
 */
package com.example.locator

import android.location.Location

/**
 *   Průjezdní bod trasy
 *
 *   @param number  Číslo bodu na trase
 *   @param radius  Poloměr v km, ve kterém se bod počítá za projetý
 */
class Checkpoint(val number: Int, latitude: Double, longitude: Double, val radius: Double, val name: String) {
    val location = Location("checkpoint").apply {
        this.latitude = latitude
        this.longitude = longitude
    }
    var checked = false
}
