/*
 * Reads one string from this app's manifest meta-data; a missing meta-data bundle or key gives an
 * empty string.
 */
package app.util.channel

import android.content.Context
import android.content.pm.PackageManager

/** The distribution channel, from the manifest's UMENG_CHANNEL meta-data. */
object ChannelName {

    @JvmStatic
    fun getChannel(context: Context): String {
        val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        return info.metaData?.getString("UMENG_CHANNEL") ?: ""
    }
}
