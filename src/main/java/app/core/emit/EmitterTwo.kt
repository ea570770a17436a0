package app.core.emit

import lib.async.Completion

/**
 * Calling emit always throws, so no value ever reaches the receiver.
 */
class EmitterTwo : ValueEmitter {
    // Has no body of its own; a call fails the way an abstract method would.
    override fun emit(value: Any?, receiver: Completion): Any? {
        throw AbstractMethodError()
    }
}
