/*
 * Asks ConnectivityManager, through the application context, about the active default network.
 */
package common.utils.helper

import android.content.Context
import android.net.ConnectivityManager
import com.telvevel.countdown.CountdownApp

/** Whether the device has a connected network. */
object NetworkHelper {

    @JvmStatic
    fun isConnected(): Boolean {
        val manager = CountdownApp.CONTEXT.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // No active network gives null here, so the result is false instead of an error.
        return manager.activeNetworkInfo?.isConnected == true
    }
}
