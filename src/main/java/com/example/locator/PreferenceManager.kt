package com.example.locator

import android.content.SharedPreferences

/**
 *  Třída údržbovatel preferencí
 *
 *  Zprostředkovává připojení k databázi preferencí
 */
//  HelperClass om reading and writing SharedPreferences
class PreferenceManager {


    companion object {
        /**
         * SetSharedPreferences must run before any get or write, or the lateinit access throws.
         */
        private lateinit var sp: SharedPreferences

        /**
         *  Načte parametr se zadaným textem
         *
         *  @param  prefName    Jméno parametru
         *
         *  @return Hodnota parametru
         */
        fun getPreferenceValue(prefName: String): String? {
            // Returns "" for a key that was never written.
            return sp.getString(prefName, "")
        }

        /**
         *  Zapíše hodnotu parametru s daným jménem
         *
         *  @param  prefName        Jméno parametru
         *  @param  thePreference   Hodnota parametru
         */
        fun writeToPreference(prefName: String, thePreference: String?) {
            val editor = sp.edit()
            // Passing null as the value removes the key.
            editor.putString(prefName, thePreference)
            // commit() writes synchronously and blocks the caller, here the IO-dispatched location
            // handler.
            editor.commit()
        }

        /**
        *   Nastaví SharedPreferences
        *
         *  @param sharedPreferences    Přiřazení z parametru
        */
        fun SetSharedPreferences(sharedPreferences : SharedPreferences) {
            sp = sharedPreferences
        }
    }
}
