/*
 * Builds an explicit intent to the given activity, copies the matching pairs into it as extras,
 * and starts it.
 */
package navigation.intents.core.support

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import java.io.Serializable

/** Starts activities with extras given as (key, value) pairs. */
object ActivityLauncher {

    /** Starts activity with each pair of params as an extra (Parcelable or Serializable values). */
    fun startActivity(context: Context, activity: Class<out Activity>, params: Array<Pair<String, Any?>>) {
        val intent = Intent(context, activity)
        for ((key, value) in params) {
            // Parcelable is tested first, so a value that is both goes in as Parcelable; Strings
            // and boxed numbers are Serializable. Null and other values are skipped without error.
            when (value) {
                is Parcelable -> intent.putExtra(key, value)
                is Serializable -> intent.putExtra(key, value)
            }
        }
        context.startActivity(intent)
    }
}
