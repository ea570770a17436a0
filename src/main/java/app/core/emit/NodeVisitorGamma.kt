/*
 * Implements NodeVisitor; apply always returns null and calls no emitter.
 */
package app.core.emit

class NodeVisitorGamma : NodeVisitor {
    override fun apply(emitter: NodeEmitter?, groupEmitter: MediationInfoHolder.Emitters.NodeEmitter?): Any? {
        return null
    }
}
