/*
 * Sends one collector to the listeners in visitors, which may hold null entries, and falls back to
 * handler when the array is empty.
 */
package app.core.emit

internal class VisitorF : FullScreenVideoListener<Any> {
    @JvmField
    var handler: (suspend (FeedExpressListener<in Any>?) -> Any?)? =
        null
    /**
     * Null entries are skipped, so for a, null, b the collector goes to a and then b.
     */
    @JvmField
    var visitors: Array<out FullScreenVideoListener<Any>?>? = null

    override suspend fun visit(
        t: FeedExpressListener<in Any>?
    ) {
        // with no visitors the handler gets the collector, otherwise every visitor runs with it
        visitors?.let {
            // If visitors is null, the let block is skipped, leaving handler and every listener
            // uncalled.
            when (it.size) {
                0 -> {
                    handler?.invoke(
                        t
                    )
                }
                1 -> {
                    val visitor = it[0]
                    visitor?.visit(t)
                }
                else -> {
                    // Visits run one after another in index order, each finishing before the next
                    // starts.
                    for (i in 0 until it.size step 1) {
                        it[i]?.visit(t)
                    }
                }
            }
        }
    }
}
