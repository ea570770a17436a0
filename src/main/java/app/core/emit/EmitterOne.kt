package app.core.emit

import lib.async.Completion

/**
 * Every emit call throws AbstractMethodError, regardless of value or receiver.
 */
class EmitterOne : ValueEmitter {
    // Has no body of its own; a call fails the way an abstract method would.
    override fun emit(value: Any?, receiver: Completion): Any? {
        throw AbstractMethodError()
    }
}
