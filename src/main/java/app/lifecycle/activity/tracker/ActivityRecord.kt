package app.lifecycle.activity.tracker

import android.app.Activity

/** Records the app's live activities (in the order they were first resumed) and when the app last went to the background. */
class ActivityRecord private constructor() {
    private val activities = mutableListOf<Activity>()
    private var backgroundTime = 0L

    fun onResumed(activity: Activity) {
        if (!activities.contains(activity)) activities.add(activity)
    }

    fun onDestroyed(activity: Activity) {
        activities.remove(activity)
    }

    /** Finishes every recorded activity (the app's exit). */
    fun finishAll() {
        activities.toList().forEach { it.finish() }
        activities.clear()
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
