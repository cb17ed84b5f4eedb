package collections

import java.util.AbstractCollection

/**
 * Represents a collection which knows its size.
 */
abstract class SizedCollection<E> : AbstractCollection<E>() {
    /**
     * Backs the final size property, so subclasses supply this instead of size.
     */
    abstract fun count(): Int

    /**
     * The number of elements in the collection.
     */
    final override val size: Int get() = count()
}
