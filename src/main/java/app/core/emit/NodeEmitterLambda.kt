/*
 * Implements NodeEmitter; emit always returns null and leaves both arguments unused.
 */
package app.core.emit

class NodeEmitterLambda : NodeEmitter{
    override fun emit(value: Any?, emitter: MediationInfoHolder.Emitters.NodeEmitter?): Any? {
        return null
    }
}
