/*
 * Starts TimerService so the countdown keeps running in the background.
 */
package app.core.app.timer

import android.content.Context
import android.content.Intent
import android.os.Build
import com.app.ui.callsettings.TimerService

/** Keeps the countdown alive while the app is in the background: starts TimerService. */
object BackgroundHelper {

    fun onBackground(context: Context) {
        val intent = Intent(context, TimerService::class.java)
        // From Android 8 on, a background app may only start a service this way, and the service
        // must then call startForeground promptly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent)
        } else {
            context.startService(intent)
        }
    }
}
