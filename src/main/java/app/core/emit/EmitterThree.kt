package app.core.emit

import lib.async.Completion

/**
 * Each emit call throws AbstractMethodError, so callers never get a result.
 */
class EmitterThree : ValueEmitter {
    // Has no body of its own; a call fails the way an abstract method would.
    override fun emit(value: Any?, receiver: Completion): Any? {
        throw AbstractMethodError()
    }
}
