/*
 * Builds a FullScreenVideoListener by wrapping a suspend lambda, with a FeedExpressListener
 * receiver, in Adapter.
 */
package app.core.emit

object VisitorFactory {

    @JvmStatic
    fun <T> create(callback: suspend FeedExpressListener<in T>.() -> Unit): FullScreenVideoListener<T> {
        return Adapter(
            callback
        )
    }
}
