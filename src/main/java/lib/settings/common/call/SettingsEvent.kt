package lib.settings.common.call

import app.core.app.timer.CountdownEvents

/** The call-settings names of the countdown events in CountdownEvents (one event set). */
object SettingsEvent {

    /** = StopEvent */
    object Stop : CountdownEvents.StopEvent()

    /** = FinishedEvent */
    object Done : CountdownEvents.FinishedEvent()

    /** Tick: the countdown is running. */
    open class Running(val code: Int)

    /** PausedEvent: the countdown is paused. */
    open class Paused(val code: Int)

    /** TimeUpEvent */
    open class TimeUp

    /** = StartEvent */
    class Saved(
        code: Int,
        people: String,
        number: String,
        voice: Boolean,
        vibration: Boolean,
        style: Int
    ) : CountdownEvents.StartEvent(code, people, number, voice, vibration, style)

    /** = PauseEvent */
    class Changed(
        code: Int,
        people: String,
        number: String,
        voice: Boolean,
        vibration: Boolean,
        style: Int
    ) : CountdownEvents.PauseEvent(code, people, number, voice, vibration, style)
}
