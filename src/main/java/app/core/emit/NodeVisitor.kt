/*
 * Contract for applying an emitter together with an optional group marker.
 */
package app.core.emit

interface NodeVisitor {
    fun apply(emitter: NodeEmitter?, groupEmitter: MediationInfoHolder.Emitters.NodeEmitter?): Any?
}
