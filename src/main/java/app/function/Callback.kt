/*
 * Functional interface whose invoke takes five typed arguments and returns R.
 */
package app.function

fun interface Callback<A : Any?, B : Any?, C : Any?, D : Any?, E : Any?, R : Any?> : Function<R> {
    operator fun invoke(a: A, b: B, c: C, d: D, e: E) : R
}
