/* Replacement for AndroidAutoSize (not served): the called members. Keeps the activities that opt out of density adaptation. */
package me.jessyan.autosize

/**
 * Unlike AndroidAutoSize, this adapts no screen density at all.
 */
class AutoSizeConfig private constructor() {
    val externalAdaptManager = ExternalAdaptManager()

    class ExternalAdaptManager {
        val cancelAdaptActivities = mutableListOf<Class<*>>()

        fun addCancelAdaptOfActivity(activityClass: Class<*>): ExternalAdaptManager {
            if (activityClass !in cancelAdaptActivities) cancelAdaptActivities.add(activityClass)
            return this
        }
    }

    companion object {
        private val instance = AutoSizeConfig()

        @JvmStatic
        fun getInstance(): AutoSizeConfig = instance
    }
}
