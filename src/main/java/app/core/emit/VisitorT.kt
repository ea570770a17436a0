/*
 * Collector whose emit accepts any value, null included, and does nothing.
 */
package app.core.emit

internal  class VisitorT : FeedExpressListener<Any?> {

    override suspend fun emit(t: Any?) {}
}
