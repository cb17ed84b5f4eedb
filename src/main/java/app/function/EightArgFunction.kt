/*
 * Marker type for eight-argument functions; it declares no invoke method itself.
 */
package app.function

interface EightArgFunction<A : Any?, B : Any?, C : Any?, D :
Any?, E : Any?, F : Any?, G : Any?, H : Any?, R : Any?> : Function<R>
