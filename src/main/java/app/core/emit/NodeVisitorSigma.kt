/*
 * Implements NodeVisitor by forwarding groupEmitter as both arguments to emitter's emit.
 */
package app.core.emit

class NodeVisitorSigma : NodeVisitor {
    override fun apply(emitter: NodeEmitter?, groupEmitter: MediationInfoHolder.Emitters.NodeEmitter?): Any? {
        // A null emitter skips emit and returns null.
        return emitter?.emit(groupEmitter, groupEmitter)
    }

}
