/*
 * Implements NodeVisitor; apply ignores emitter and groupEmitter, always returning null.
 */
package app.core.emit

class NodeVisitorAlpha : NodeVisitor {
    override fun apply(emitter: NodeEmitter?, groupEmitter: MediationInfoHolder.Emitters.NodeEmitter?): Any? {
        return null
    }
}
