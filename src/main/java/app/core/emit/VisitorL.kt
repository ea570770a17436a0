/*
 * Collector whose emit takes any value, null included, and drops it.
 */
package app.core.emit

internal class VisitorL : FeedExpressListener<Any?> {

    override suspend fun emit(t: Any?) {
    }
}
