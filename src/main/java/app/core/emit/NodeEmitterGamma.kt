/*
 * Implements NodeEmitter; emit returns null regardless of either argument passed.
 */
package app.core.emit

class NodeEmitterGamma : NodeEmitter {
    override fun emit(value: Any?, emitter: MediationInfoHolder.Emitters.NodeEmitter?): Any? {
        return null
    }
}
