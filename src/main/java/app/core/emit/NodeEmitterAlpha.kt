/*
 * Implements NodeEmitter; emit ignores both arguments and always returns null.
 */
package app.core.emit

class NodeEmitterAlpha : NodeEmitter {
    override fun emit(value: Any?, emitter: MediationInfoHolder.Emitters.NodeEmitter?): Any? {
        return null
    }
}
