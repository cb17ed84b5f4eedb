/*
 * Functional interface whose invoke takes two typed arguments and returns R.
 */
package app.function

fun interface Function2<A : Any?, B : Any?, R : Any?> : Function<R> {
    operator fun invoke(a: A, b: B) : R
}
