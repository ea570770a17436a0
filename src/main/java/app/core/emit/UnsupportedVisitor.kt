/*
 * A value source that never emits: visiting it fails at once with UnsupportedOperationException.
 */
package app.core.emit

internal class UnsupportedVisitor : FullScreenVideoListener<Any> {
    override suspend fun visit(
        t: FeedExpressListener<in Any>?
    ) {
        // every visit throws, whatever collector is passed, null included
        throw UnsupportedOperationException("Unsupported operation exception!")
    }
}
