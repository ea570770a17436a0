/*
 * Both functions read from shared app singletons and keep no state in this object.
 */
package common.utils.helper

import app.common.storage.pref.PrefStore
import com.telvevel.countdown.CountdownApp
import java.util.UUID

/** The installed app's version and this device's id (made once and kept in the store). */
object AppInfo {

    @JvmStatic
    fun versionName(): String {
        val context = CountdownApp.CONTEXT
        // A package without a version name yields an empty string.
        return context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    }

    @JvmStatic
    fun getDeviceId(): String = PrefStore.getString("device_id").takeUnless { it.isNullOrEmpty() }
        ?: UUID.randomUUID().toString().also { PrefStore.put("device_id", it) }
}
