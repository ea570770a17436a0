/*
 * Contract for suspending sources that push values into a collector.
 */
package app.core.emit

/**
 * A source of values: visit hands each of its values to the collector, in order.
 */
interface FullScreenVideoListener<T> {
    suspend fun visit(t: FeedExpressListener<in T>?)
}
