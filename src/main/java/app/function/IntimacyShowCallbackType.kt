/*
 * Functional interface whose invoke takes three typed arguments and returns R.
 */
package app.function

fun interface IntimacyShowCallbackType<A, B, C, R : Any?> : Function<R> {
    operator fun invoke(a: A, b: B, c: C) : R
}
