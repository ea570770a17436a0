/*
 * Reads the debuggable flag from the app's ApplicationInfo through the application context.
 */
package app.common.config.state

import android.content.pm.ApplicationInfo
import com.telvevel.countdown.CountdownApp

object AppConfig {

    /** True for a debuggable build. */
    @JvmStatic
    fun isDebug(): Boolean = CountdownApp.CONTEXT.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
}
