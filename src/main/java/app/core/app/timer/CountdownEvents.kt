package app.core.app.timer

import lib.settings.common.call.SettingsEvent

/**
 * Events of the incoming-call countdown that CountdownApp runs. The call-settings tab posts and
 * reads the same events under the names in SettingsEvent: what the tab posts extends the type
 * CountdownApp subscribes to, and what CountdownApp posts extends the type the tab tests for.
 * remaining = code there.
 */
object CountdownEvents {

    /** Stops the countdown (the tab posts SettingsEvent.Stop). */
    open class StopEvent

    /** Stops the countdown after time-up (the tab posts SettingsEvent.Done). */
    open class FinishedEvent

    /** Starts a countdown of remaining seconds (the tab posts SettingsEvent.Saved). */
    open class StartEvent(
        val remaining: Int,
        val people: String,
        val number: String,
        val voice: Boolean,
        val vibration: Boolean,
        val style: Int
    )

    /** Pauses the countdown (the tab posts SettingsEvent.Changed). */
    open class PauseEvent(
        val remaining: Int,
        val people: String,
        val number: String,
        val voice: Boolean,
        val vibration: Boolean,
        val style: Int
    )

    /** One second passed, remaining > 0 (SettingsEvent.Running). */
    class Tick(
        val remaining: Int,
        val people: String,
        val number: String,
        val voice: Boolean,
        val vibration: Boolean,
        val style: Int
    ) : SettingsEvent.Running(remaining)

    /** remaining reached 0, the call screen opens (SettingsEvent.TimeUp). */
    class TimeUpEvent(
        val remaining: Int,
        val people: String,
        val number: String,
        val voice: Boolean,
        val vibration: Boolean,
        val style: Int
    ) : SettingsEvent.TimeUp()

    /** The countdown is paused at remaining (SettingsEvent.Paused). */
    class PausedEvent(
        val remaining: Int,
        val people: String,
        val number: String,
        val voice: Boolean,
        val vibration: Boolean,
        val style: Int
    ) : SettingsEvent.Paused(remaining)
}
