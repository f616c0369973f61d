package com.example.locator

import android.text.format.DateFormat
import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.util.Calendar

/**
 *   Zápis do logovacího souboru
 *
 */
class Logger {
    companion object {

        var LogDir : String = ""

        fun AppendLog(text: String) {
            // The file is reopened in append mode and closed on every call.
            val logFile = File("$LogDir/Locatorlog.txt")
            if (!logFile.exists()) {
                try {
                    // If creation fails, the write below is still attempted.
                    logFile.createNewFile()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }

            try {
                val calendar = Calendar.getInstance()
                // hh is the 12-hour field.
                val dtStr = DateFormat.format("dd.MM.yyyy hh:mm:ss", calendar.time).toString()
                //BufferedWriter for performance, true to set append to file flag
                val buf = BufferedWriter(FileWriter(logFile, true))
                buf.append("$dtStr : $text")
                buf.newLine()
                buf.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }
}
