/*
 * A ValueEmitter whose emit can only fail.
 */
package app.core.emit

import lib.async.Completion

/**
 * emit always throws AbstractMethodError; value and receiver are never touched.
 */
class ThrowingEmitter : ValueEmitter {
    // Has no body of its own; a call fails the way an abstract method would.
    override fun emit(value: Any?, receiver: Completion): Any? {
        // AbstractMethodError is an Error, so catch (e: Exception) blocks such as
        // RequestExecutor's do not catch it.
        throw AbstractMethodError()
    }
}
