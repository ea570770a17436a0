package app.core.emit

import lib.async.Completion
import lib.func.ops.Transform

class VisitorFive : NodeVisitor {

    @JvmField
    var transform: Transform? = null

    @JvmField
    var visitors: Array<NodeVisitor>? = null

    // Has no body of its own; a call fails the way an abstract method would.
    override fun apply(emitter: NodeEmitter?, groupEmitter: MediationInfoHolder.Emitters.NodeEmitter?): Any? {
        throw AbstractMethodError()
    }

}
