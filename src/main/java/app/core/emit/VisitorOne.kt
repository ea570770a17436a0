package app.core.emit

import lib.async.Completion

/**
 * Every apply call throws AbstractMethodError, whatever emitters are passed.
 */
class VisitorOne : NodeVisitor {
    // Has no body of its own; a call fails the way an abstract method would.
    override fun apply(emitter: NodeEmitter?, groupEmitter: MediationInfoHolder.Emitters.NodeEmitter?): Any? {
        throw AbstractMethodError()
    }
}
