/*
 * Implements NodeEmitter; emit yields null for every value and emitter.
 */
package app.core.emit

class NodeEmitterKappa : NodeEmitter {
    override fun emit(value: Any?, emitter: MediationInfoHolder.Emitters.NodeEmitter?): Any? {
        return null
    }
}
