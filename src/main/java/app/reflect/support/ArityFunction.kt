/*
 * Marks a Kotlin function type that reports its parameter count as arity.
 */
package app.reflect.support

interface ArityFunction<out R> : Function<R> {
    public val arity: Int
}
