/*
 * Functional interface with a no-argument invoke returning R, usable as lambda.
 */
package app.function

fun interface Function0<R : Any?> : Function<R> {
    operator fun invoke() : R
}
