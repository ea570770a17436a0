/*
 * execute sends a blocking GET to the base URL plus api/protocol/list, with appType as the query,
 * and parses the whole body with Gson into Response. build returns the same object for call
 * chains. Android forbids network calls on the main thread.
 */
package common.api.core

import com.google.gson.Gson
import com.telvevel.countdown.CountdownApp
import com.welmeno.control.universal.R
import java.net.HttpURLConnection
import java.net.URL

/** Blocking request for the list of agreement pages (type and url of each) from the app's backend. */
class ProtocolRequest(private val appType: Int) {

    class Protocol(val protocolType: Int, val protocolUrl: String?)

    class Response(val code: Int, val message: String?, val data: List<Protocol?>?)

    fun build(): ProtocolRequest = this

    fun execute(): Response {
        val baseUrl = CountdownApp.CONTEXT.getString(R.string.api_base_url)
        // The base URL resource must end with a slash, because the path is appended directly.
        val connection = URL("${baseUrl}api/protocol/list?appType=$appType").openConnection() as HttpURLConnection
        try {
            // On a timeout or an HTTP error status, reading inputStream throws instead of
            // returning a Response.
            connection.connectTimeout = 5000
            connection.readTimeout = 5000
            return connection.inputStream.bufferedReader().use { Gson().fromJson(it, Response::class.java) }
        } finally {
            // Also runs when reading or parsing throws.
            connection.disconnect()
        }
    }
}
