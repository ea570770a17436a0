/*
 * Contract for emitting a value together with an optional group marker.
 */
package app.core.emit

interface NodeEmitter {
    fun emit(value: Any?, emitter: MediationInfoHolder.Emitters.NodeEmitter?): Any?
}
