/*
 * Implements NodeVisitor; apply returns null whatever emitter and groupEmitter are.
 */
package app.core.emit

class NodeVisitorEta: NodeVisitor {
    override fun apply(emitter: NodeEmitter?, groupEmitter: MediationInfoHolder.Emitters.NodeEmitter?): Any? {
        return null
    }
}
