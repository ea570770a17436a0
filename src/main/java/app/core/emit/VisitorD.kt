/*
 * Passes one collector through a set of listeners held in visitors, or to handler when that set is
 * empty.
 */
package app.core.emit

internal class VisitorD : FullScreenVideoListener<Any> {
    /**
     * Called only when visitors is a non-null empty array; whatever it returns is dropped.
     */
    @JvmField
    var handler: (suspend (FeedExpressListener<in Any>?) -> Any?)? =
        null
    @JvmField
    var visitors: Array<FullScreenVideoListener<Any>>? = null

    override suspend fun visit(
        t: FeedExpressListener<in Any>?
    ) {
        // with no visitors the handler gets the collector, otherwise every visitor runs with it
        visitors?.let {
            // A null visitors array skips every branch, so neither handler nor any listener sees
            // the collector.
            when (it.size) {
                0 -> {
                    handler?.invoke(
                        t
                    )
                }
                1 -> {
                    var visitor = it[0]
                    visitor?.visit(t)
                }
                else -> {
                    // Each visit finishes, suspensions included, before the next index starts, so
                    // listeners run strictly in array order.
                    for (i in 0 until it.size) {
                        it[i].visit(t)
                    }
                }
            }
        }
    }

}
