package app.core.app.timer

/** The app is in the foreground again, or the countdown ran out: TimerService leaves the foreground. */
object ForegroundEvent
