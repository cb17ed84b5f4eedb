/*
 * Marker type for seven-argument functions; it declares no invoke method itself.
 */
package app.function

interface SevenArgFunction<A : Any?, B : Any?, C : Any?, D :
Any?, E : Any?, F : Any?, G : Any?, R : Any?> : Function<R>
