/*
 * Sends a GET request to each given URL on a background thread, reads and discards each response
 * body, and keeps process-wide tallies of attempts and HTTP 200 responses; the task's result is 1
 * if any URL answered 200, else 0.
 */
package com.example.locator

import android.os.AsyncTask
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import java.util.Calendar
import java.util.Date
import java.util.Scanner

class SendLocatorRequest : AsyncTask<URL?, Void, Long>() {
    companion object {
        /**
         * Shared by every task instance; counted before connecting, so failed attempts are
         * included.
         */
        var requestsSent = 0;
        var requestsSucceeded = 0;
        /**
         * Holds the first access time until a 200 response updates it.
         */
        var lastSuccess = Date();
    }

    override fun onPostExecute(result: Long) {
        super.onPostExecute(result);
    }

    override fun doInBackground(vararg urls: URL?): Long {
        Logger.AppendLog("SendLocatorRequest.doInBackground - START");
        // Stays 1 once set: with three URLs where only the second returns 200, the result is 1.
        var success = 0L;
        for (i in urls.indices) {
            try {
                requestsSent++;
                var connection: HttpURLConnection = urls[i]?.openConnection() as HttpURLConnection;
                var responseCode = connection.getResponseCode();
                // For error status codes this throws IOException, so the catch skips the success
                // branch.
                var inputStream = connection.getInputStream();
                convertInputStream(inputStream, "UTF-8");
                inputStream.close();
                if(responseCode == HttpURLConnection.HTTP_OK) {
                    requestsSucceeded++;
                    lastSuccess = Calendar.getInstance().time;
                    success = 1L;
                }
            }
            catch (e: MalformedURLException) {
                e.printStackTrace()
            }
            catch (e: IOException) {
                e.printStackTrace()
            }
        }
        Logger.AppendLog("SendLocatorRequest.doInBackground - END");
        return success;
    }

    // Reads the whole stream as a single token ("\A" matches only at the start of input)
    private fun convertInputStream(inputStream: InputStream, encoding: String): String {
        // An empty stream yields "".
        return Scanner(inputStream, encoding).useDelimiter("\\A").let {
            if (it.hasNext()) it.next()
            else ""
        }
    }
}
