/*
 * Collector whose emit discards any value passed, null included, right away.
 */
package app.core.emit

internal  class VisitorR : FeedExpressListener<Any?> {

    override suspend fun emit(t: Any?) {}
}
