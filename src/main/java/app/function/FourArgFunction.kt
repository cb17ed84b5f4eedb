/*
 * Functional interface whose invoke takes four typed arguments and returns R.
 */
package app.function

fun interface FourArgFunction<A : Any?, B : Any?, C : Any?, D : Any?, R : Any?> : Function<R> {
    operator fun invoke(a: A, b: B, c: C, d: D) : R
}
