/*
 * Implements NodeVisitor with visitors and cachedVisitor fields; apply reads neither and returns
 * null.
 */
package app.core.emit

class NodeVisitorIota: NodeVisitor {
    /**
     * Lateinit: reading before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var visitors: Array<NodeVisitor>
    lateinit var cachedVisitor: MediationInfoHolder.Visitors.NodeVisitor.Cache2
    override fun apply(emitter: NodeEmitter?, groupEmitter: MediationInfoHolder.Emitters.NodeEmitter?): Any? {
        return null
    }
}
