/*
 * Holds shared no-op, constant and identity lambdas so callers reuse one instance; unitConsumer3
 * and alwaysTrue expose two of them.
 */
package util.collect

private val UNIT_CONSUMER1 = { _: Any? -> Unit }

private val UNIT_CONSUMER2 = { _: Any?, _: Any? -> Unit }

private val UNIT_CONSUMER3 = { _: Any?, _: Any?, _: Any? -> Unit }

private val ALWAYS_TRUE = { _: Any? -> true }

private val ALWAYS_NULL = { _: Any? -> null }

private val IDENTITY_FN = { a: Any? -> a as Any? }

val unitConsumer3: (Any?, Any?, Any?) -> Unit
    get() = UNIT_CONSUMER3

fun <T> alwaysTrue(): (T) -> Boolean {
    // The unchecked cast holds at runtime because the lambda takes Any? and ignores it.
    return ALWAYS_TRUE as (T) -> Boolean
}
