/*
 * Implements NodeEmitter; emit always returns null without touching its arguments.
 */
package app.core.emit

class NodeEmitterIota : NodeEmitter{
    override fun emit(value: Any?, emitter: MediationInfoHolder.Emitters.NodeEmitter?): Any? {
        return null
    }
}
