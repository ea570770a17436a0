/*
 * Implements NodeVisitor; apply returns null without touching emitter or groupEmitter.
 */
package app.core.emit

class NodeVisitorRho : NodeVisitor {
    override fun apply(emitter: NodeEmitter?, groupEmitter: MediationInfoHolder.Emitters.NodeEmitter?): Any? {
        return null
    }
}
