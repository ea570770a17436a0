/*
 * Implements NodeEmitter; emit returns null whatever value and emitter hold.
 */
package app.core.emit

class NodeEmitterDelta : NodeEmitter {
    override fun emit(value: Any?, emitter: MediationInfoHolder.Emitters.NodeEmitter?): Any? {
        return null
    }
}
