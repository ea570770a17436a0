/*
 * Collector whose emit accepts any value, null included, and discards it without suspending.
 */
package app.core.emit

internal  class VisitorE : FeedExpressListener<Any?> {

    override suspend fun emit(t: Any?) {}
}
