/*
 * Holds two named Symbol sentinel objects, NO_DECISION and RETRY_ATOMIC, exposed as static fields.
 */
package kotlinx.coroutines.internal

internal object DecisionSymbols {
    @JvmField
    val NO_DECISION: Any = Symbol("NO_DECISION")
    @JvmField
    val RETRY_ATOMIC: Any = Symbol("RETRY_ATOMIC")
}
