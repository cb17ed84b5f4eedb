/*
 * Marker type for nine-argument functions; it declares no invoke method itself.
 */
package app.function

interface NineArgFunction<A : Any?, B : Any?, C : Any?, D :
Any?, E : Any?, F : Any?, G : Any?, H : Any?, I : Any?, R : Any?> : Function<R>
