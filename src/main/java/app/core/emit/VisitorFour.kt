package app.core.emit

import lib.async.Completion

/**
 * Any apply call throws AbstractMethodError; emitter and groupEmitter are never read.
 */
class VisitorFour : NodeVisitor {

    // Has no body of its own; a call fails the way an abstract method would.
    override fun apply(emitter: NodeEmitter?, groupEmitter: MediationInfoHolder.Emitters.NodeEmitter?): Any? {
        throw AbstractMethodError()
    }

}
