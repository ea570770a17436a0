/*
 * Implements NodeVisitor; apply always yields null, leaving both arguments unused.
 */
package app.core.emit

class NodeVisitorEpsilon : NodeVisitor {
    override fun apply(emitter: NodeEmitter?, groupEmitter: MediationInfoHolder.Emitters.NodeEmitter?): Any? {
        return null
    }
}
