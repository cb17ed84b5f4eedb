/*
 * Marker type for twelve-argument functions; it declares no invoke method itself.
 */
package app.function

interface TwelveArgFunction<A : Any?, B : Any?, C : Any?, D :
Any?, E : Any?, F : Any?, G : Any?, H : Any?, I : Any?,
J : Any?, K : Any?, L : Any?, R : Any?> : Function<R>
