/*
 * Sends one collector to every listener in visitors in array order; an empty or null array leaves
 * it unvisited.
 */
package app.core.emit

internal class VisitorI : FullScreenVideoListener<Any> {
    @JvmField
    var handler: (suspend (FeedExpressListener<out Any>?, Any?) -> Any?)? =
        null
    @JvmField
    var visitors: Array<FullScreenVideoListener<Any>>? = null

    override suspend fun visit(t: FeedExpressListener<in Any>?) {
        // every visitor runs with the collector
        visitors?.let {
            // Size 0 falls to the else branch, whose loop then runs zero times.
            when (it.size) {
                1 -> {
                    val visitor = it[0]
                    visitor.visit(t)
                }
                else -> {
                    // Each suspending visit completes before the next index is visited.
                    for (i in 0 until it.size step 1) {
                        it[i].visit(t)
                    }
                }
            }
        }
    }
}
