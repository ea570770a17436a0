/*
 * Lets any thread hand UI work to the main thread.
 */
package app.common.helper

import android.os.Handler
import android.os.Looper

/** Runs block on the main thread: at once when called there, else posted to it. */
fun runOnMainThread(block: () -> Unit) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
        block()
    } else {
        // A posted block runs only after the caller has returned.
        Handler(Looper.getMainLooper()).post(block)
    }
}
