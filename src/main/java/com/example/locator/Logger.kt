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
                // HH is the 24-hour field.
                val dtStr = DateFormat.format("dd.MM.yyyy HH:mm:ss", calendar.time).toString()
                //BufferedWriter for performance, true to set append to file flag; use closes it even if a write fails
                BufferedWriter(FileWriter(logFile, true)).use { buf ->
                    buf.append("$dtStr : $text")
                    buf.newLine()
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }
}
