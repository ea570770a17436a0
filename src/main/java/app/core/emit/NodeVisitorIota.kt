package app.core.emit

class NodeVisitorIota: NodeVisitor {
    lateinit var emitters: Array<NodeVisitor>
    lateinit var cachedVisitor: MediationInfoHolder.Visitors.NodeVisitor.Cache2
    override fun apply(emitter: NodeEmitter?, groupEmitter: MediationInfoHolder.Emitters.NodeEmitter?): Any? {
        return null
    }
}
