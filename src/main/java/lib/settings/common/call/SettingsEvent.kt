package lib.settings.common.call

import app.core.app.timer.AdsTimerEvents

/** The call-settings names of the countdown events in AdsTimerEvents (one event set). */
object SettingsEvent {

    /** = AdsState */
    object Submit : AdsTimerEvents.AdsState()

    /** = AdsFinishedEvent */
    object Done : AdsTimerEvents.AdsFinishedEvent()

    /** Tick: the countdown is running. */
    open class Toggled(val code: Int)

    /** AdsPausedEvent: the countdown is paused. */
    open class Selected(val code: Int)

    /** AdsTimeUpEvent */
    open class StateChanged

    /** = AdsStartEvent */
    class Saved(
        code: Int,
        timestamp: String,
        phoneBrand: String,
        enableSpeaker: Boolean,
        enableLed: Boolean,
        borderStyleIndex: Int
    ) : AdsTimerEvents.AdsStartEvent(code, timestamp, phoneBrand, enableSpeaker, enableLed, borderStyleIndex)

    /** = AdsPauseEvent */
    class Changed(
        code: Int,
        timestamp: String,
        phoneBrand: String,
        enableSpeaker: Boolean,
        enableLed: Boolean,
        borderStyleIndex: Int
    ) : AdsTimerEvents.AdsPauseEvent(code, timestamp, phoneBrand, enableSpeaker, enableLed, borderStyleIndex)
}
