/*
 * Declares a stateless class whose only method, onCreate, does nothing.
 */
package com.example.locator

class MainActivityAlarmReceiver {

    fun onCreate() {
    }
}
