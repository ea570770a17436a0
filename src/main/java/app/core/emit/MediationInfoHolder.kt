/*
 * Nests empty marker interfaces inside objects, so their qualified names serve as distinct
 * parameter types.
 */
package app.core.emit

/**
 * Names the types the node emitters and visitors pass and hold; none has members.
 */
object MediationInfoHolder {
    object Emitters {
        interface NodeEmitter
    }

    object Visitors {
        object NodeVisitor {
            interface Cache
            interface Cache2
        }
    }
}
