/*
 * Implements NodeEmitter; emit disregards its arguments and always returns null.
 */
package app.core.emit

class NodeEmitterBeta : NodeEmitter {
    override fun emit(value: Any?, emitter: MediationInfoHolder.Emitters.NodeEmitter?): Any? {
        return null
    }
}
