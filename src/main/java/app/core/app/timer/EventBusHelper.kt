package app.core.app.timer

/**
 * State of the incoming-call countdown: the last countdown event, whether the countdown has run
 * out, the seconds to count and a timeout. The call-settings tab uses this holder as
 * lib.settings.common.call.StatusBarHelper (setState = post, currentState = getCurrent,
 * setActive = setIdle, isEnabled reads that flag, setCount/getCode the seconds).
 */
object EventBusHelper {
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

    fun setState(event: Any) = post(event)

    fun currentState(): Any? = getCurrent()

    fun isEnabled(): Boolean = idle

    fun setActive(active: Boolean) = setIdle(active)

    fun setCount(count: Int) {
        this.count = count
    }

    fun getCode(): Int = count

    fun setTimeout(timeout: Int) {
        this.timeout = timeout
    }
}
