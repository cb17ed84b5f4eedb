/*
 * Wraps an array in a new ArrayIterator, callable from Java as a static method.
 */
package app.reflect.support

object ArrayIterators {
    @JvmStatic
    fun <T> iterator(array: Array<T>): Iterator<T> {
        return ArrayIterator<T>(array)
    }
}
