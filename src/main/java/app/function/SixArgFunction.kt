/*
 * Functional interface whose invoke takes six typed arguments and returns R.
 */
package app.function

fun interface SixArgFunction<A : Any?, B : Any?, C : Any?, D : Any?, E : Any?, F : Any?, R : Any?> :
    Function<R> {
    operator fun invoke(a: A, b: B, c: C, d: D, e: E, f: F) : R
}
