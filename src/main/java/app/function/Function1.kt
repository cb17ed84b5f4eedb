/*
 * Functional interface whose invoke takes one argument of type A, returning R.
 */
package app.function

fun interface Function1<A : Any?, R : Any?> : Function<R> {
    operator fun invoke(a: A) : R
}
