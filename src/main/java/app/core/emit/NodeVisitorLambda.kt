/*
 * Implements NodeVisitor; apply always returns null, ignoring both arguments.
 */
package app.core.emit

class NodeVisitorLambda : NodeVisitor {
    override fun apply(emitter: NodeEmitter?, groupEmitter: MediationInfoHolder.Emitters.NodeEmitter?): Any? {
        return null
    }
}
