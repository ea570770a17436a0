/*
 * Implements NodeVisitor; apply always returns null without calling the emitter.
 */
package app.core.emit

class NodeVisitorBeta : NodeVisitor {
    override fun apply(emitter: NodeEmitter?, groupEmitter: MediationInfoHolder.Emitters.NodeEmitter?): Any? {
        return null
    }
}
