package app.core.emit

import lib.async.Completion

/**
 * Within app.core.emit, a bare Unit refers to this class, not kotlin.Unit.
 */
class Unit : NodeVisitor {

    // Has no body of its own; a call fails the way an abstract method would.
    override fun apply(emitter: NodeEmitter?, groupEmitter: MediationInfoHolder.Emitters.NodeEmitter?): Any? {
        throw AbstractMethodError()
    }

}
