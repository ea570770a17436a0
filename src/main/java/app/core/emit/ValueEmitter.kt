/*
 * Contract for emitting a value with a Completion as the receiver.
 */
package app.core.emit

import lib.async.Completion

interface ValueEmitter {
    fun emit(value: Any?, receiver: Completion): Any?
}
