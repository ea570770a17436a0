/*
 * Implements NodeVisitor; apply returns null and never invokes emitter's emit.
 */
package app.core.emit

class NodeVisitorDelta : NodeVisitor {
    override fun apply(emitter: NodeEmitter?, groupEmitter: MediationInfoHolder.Emitters.NodeEmitter?): Any? {
        return null
    }
}
