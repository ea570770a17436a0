/*
 * Listener over Any whose visit leaves its collector untouched and returns.
 */
package app.core.emit

internal class VisitorM : FullScreenVideoListener<Any> {

    override suspend fun visit(
        t: FeedExpressListener<in Any>?
    ) {
    }
}
