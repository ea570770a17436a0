/*
 * Wraps a suspending block so that it can act as a FullScreenVideoListener.
 */
package app.core.emit

/**
 * The source VisitorFactory.create makes: each visit runs the block with the collector as its
 * receiver, so the block's emits reach that collector in the order they are made.
 */
internal class Adapter<T>(
    private val callback: suspend FeedExpressListener<in T>.() -> Unit
) : FullScreenVideoListener<T> {

    /**
     * A null collector skips the block, so nothing is emitted.
     */
    override suspend fun visit(t: FeedExpressListener<in T>?) {
        t?.callback()
    }
}
