/*
 * Marker type for eleven-argument functions; it declares no invoke method itself.
 */
package app.function

interface ElevenArgFunction<A : Any?, B : Any?, C : Any?, D :
Any?, E : Any?, F : Any?, G : Any?, H : Any?, I : Any?,
J : Any?, K : Any?, R : Any?> : Function<R>
