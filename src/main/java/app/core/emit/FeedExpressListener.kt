/*
 * Receives values one at a time through a suspending emit, so the sender waits until each call
 * returns.
 */
package app.core.emit

interface FeedExpressListener<T> {
    suspend fun emit(t: T)
}
