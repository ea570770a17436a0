/*
 * Implements NodeEmitter; emit returns null, whatever value and emitter are.
 */
package app.core.emit

class NodeEmitterTheta : NodeEmitter {
    override fun emit(value: Any?, emitter: MediationInfoHolder.Emitters.NodeEmitter?): Any? {
        return null
    }
}
