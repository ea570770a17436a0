/*
 * One shared instance, created eagerly in the companion, tracks activities through onResumed and
 * onDestroyed, which its callers must report. finishAll then closes every tracked activity.
 */
package app.lifecycle.activity.tracker

import android.app.Activity
import android.content.Intent
import com.telvevel.countdown.CountdownApp

/** Records the app's live activities (in the order they were first resumed) and when the app last went to the background. */
class ActivityRecord private constructor() {
    private val activities = mutableListOf<Activity>()
    private var backgroundTime = 0L

    fun onResumed(activity: Activity) {
        // The contains check keeps each activity in the list once, however often it resumes.
        if (!activities.contains(activity)) activities.add(activity)
    }

    fun onDestroyed(activity: Activity) {
        activities.remove(activity)
    }

    /**
     * Finishes every activity (the app's exit): the recorded ones, and through the broadcast every
     * screen on the shared BaseActivity (they are recorded only once the SDKs were started).
     */
    fun finishAll() {
        // Iterates over a copy, so a removal from activities during the loop cannot disturb it.
        activities.toList().forEach { it.finish() }
        activities.clear()
        val context = CountdownApp.CONTEXT
        // setPackage keeps the broadcast within this app's own receivers.
        context.sendBroadcast(Intent("clearactivity_action").setPackage(context.packageName))
    }

    fun onAppBackground() {
        backgroundTime = System.currentTimeMillis()
    }

    companion object {
        private val instance = ActivityRecord()

        @JvmStatic
        fun getInstance(): ActivityRecord = instance
    }
}
