package app.core.emit

import lib.async.Completion

/**
 * Every visit call throws AbstractMethodError, whatever listener or holder is passed.
 */
class VisitorOne : NodeVisitor {
    // Has no body of its own; a call fails the way an abstract method would.
    override fun apply(emitter: NodeEmitter?, groupEmitter: MediationInfoHolder.Emitters.NodeEmitter?): Any? {
        throw AbstractMethodError()
    }
}
