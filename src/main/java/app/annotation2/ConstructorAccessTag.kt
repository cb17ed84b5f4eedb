/*
 * Marker annotation with no members, allowed only on functions.
 */
package app.annotation2

@Target(AnnotationTarget.FUNCTION)
annotation class ConstructorAccessTag
