/*
 * Implements NodeEmitter; emit always returns null, ignoring value and emitter.
 */
package app.core.emit

class NodeEmitterEta : NodeEmitter {
    override fun emit(value: Any?, emitter: MediationInfoHolder.Emitters.NodeEmitter?): Any? {
        return null
    }
}
