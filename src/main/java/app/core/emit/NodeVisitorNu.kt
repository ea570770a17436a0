/*
 * Implements NodeVisitor; apply always yields null whatever arguments arrive.
 */
package app.core.emit

class NodeVisitorNu : NodeVisitor {
    override fun apply(emitter: NodeEmitter?, groupEmitter: MediationInfoHolder.Emitters.NodeEmitter?): Any? {
        return null
    }
}
