package app.core.emit

/**
 * Listener over Any whose visit returns at once, ignoring the collector given.
 */
internal class VisitorA : FullScreenVideoListener<Any> {

    override suspend fun visit(
        t: FeedExpressListener<in Any>?
    ) {
    }
}
