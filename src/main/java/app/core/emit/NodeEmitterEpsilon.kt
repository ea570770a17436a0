/*
 * Implements NodeEmitter; emit always yields null, reading neither value nor emitter.
 */
package app.core.emit

class NodeEmitterEpsilon : NodeEmitter {
    override fun emit(value: Any?, emitter: MediationInfoHolder.Emitters.NodeEmitter?): Any? {
        return null
    }
}
