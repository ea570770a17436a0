/*
 * Holds the countdown values in memory only, through plain setters and getters. Nothing is
 * persisted, so every value resets when the process restarts.
 */
package app.core.app.timer

/**
 * State of the incoming-call countdown: the last countdown event, whether the countdown has run
 * out, the seconds to count and a timeout.
 */
object CountdownState {
    /**
     * Any object can be stored here. Each post replaces the last one, and the value stays null
     * until the first post.
     */
    private var current: Any? = null
    private var idle = false
    private var count = 0
    private var timeout = 0

    fun post(event: Any) {
        current = event
    }

    fun getCurrent(): Any? = current

    fun setIdle(idle: Boolean) {
        this.idle = idle
    }

    fun isIdle(): Boolean = idle

    fun setCount(count: Int) {
        this.count = count
    }

    fun getCount(): Int = count

    fun setTimeout(timeout: Int) {
        this.timeout = timeout
    }
}
