/*
 * A live key view of a BackingMap. Reads, clearing and removals go straight to the map, so both
 * sides always agree. Adding keys through the view is rejected.
 */
package app.router.keyset

import app.collections.BaseMutableSet

internal class MapKeySetView<E>(private val backingMap: BackingMap<E, *>) : BaseMutableSet<E>() {
    override fun add(element: E): Boolean {
        throw UnsupportedOperationException()
    }

    override fun addAll(elements: Collection<E>): Boolean {
        throw UnsupportedOperationException()
    }

    override fun clear() {
        backingMap.clear()
    }

    override fun contains(element: E): Boolean {
        return backingMap.containsKey(element)
    }

    override val size: Int get() = backingMap.size

    override fun isEmpty(): Boolean {
        return backingMap.isEmpty()
    }

    override fun iterator(): MutableIterator<E> {
        return backingMap.keysIterator()
    }

    override fun remove(element: E): Boolean {
        // A non-negative result from removeKey counts as a successful removal.
        return backingMap.removeKey(element) >= 0
    }

    override fun removeAll(elements: Collection<E>): Boolean {
        // Mutability is checked before the inherited bulk removal starts, so a read-only map is
        // rejected up front.
        backingMap.checkIsMutable()
        return super.removeAll(elements)
    }

    override fun retainAll(elements: Collection<E>): Boolean {
        backingMap.checkIsMutable()
        return super.retainAll(elements)
    }
}
