/*
 * Implements NodeEmitter; emit always returns null, ignoring both value and emitter.
 */
package app.core.emit

class NodeEmitterZeta : NodeEmitter {
    override fun emit(value: Any?, emitter: MediationInfoHolder.Emitters.NodeEmitter?): Any?
    {
        return null
    }
}
