package app.core.app.timer

import lib.settings.common.call.SettingsEvent

/**
 * Events of the incoming-call countdown that CountdownApp runs. The call-settings tab posts and
 * reads the same events under the names in SettingsEvent: what the tab posts extends the type
 * CountdownApp subscribes to, and what CountdownApp posts extends the type the tab tests for.
 * remaining/people/number/voice/vibration/style = code/timestamp/phoneBrand/enableSpeaker/
 * enableLed/borderStyleIndex there.
 */
object AdsTimerEvents {

    /** Stops the countdown (the tab posts SettingsEvent.Submit). */
    open class AdsState

    /** Stops the countdown after time-up (the tab posts SettingsEvent.Done). */
    open class AdsFinishedEvent

    /** Starts a countdown of remaining seconds (the tab posts SettingsEvent.Saved). */
    open class AdsStartEvent(
        val remaining: Int,
        val people: String,
        val number: String,
        val voice: Boolean,
        val vibration: Boolean,
        val style: Int
    )

    /** Pauses the countdown (the tab posts SettingsEvent.Changed). */
    open class AdsPauseEvent(
        val remaining: Int,
        val people: String,
        val number: String,
        val voice: Boolean,
        val vibration: Boolean,
        val style: Int
    )

    /** One second passed, remaining > 0 (SettingsEvent.Toggled). */
    class Tick(
        val remaining: Int,
        val people: String,
        val number: String,
        val voice: Boolean,
        val vibration: Boolean,
        val style: Int
    ) : SettingsEvent.Toggled(remaining)

    /** remaining reached 0, the call screen opens (SettingsEvent.StateChanged). */
    class AdsTimeUpEvent(
        val remaining: Int,
        val people: String,
        val number: String,
        val voice: Boolean,
        val vibration: Boolean,
        val style: Int
    ) : SettingsEvent.StateChanged()

    /** The countdown is paused at remaining (SettingsEvent.Selected). */
    class AdsPausedEvent(
        val remaining: Int,
        val people: String,
        val number: String,
        val voice: Boolean,
        val vibration: Boolean,
        val style: Int
    ) : SettingsEvent.Selected(remaining)
}
