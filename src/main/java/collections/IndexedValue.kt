package collections

/**
 * Data class to hold an index and the element at that index in a collection.
 *
 * @property index the index of the element.
 * @property value the element at the given [index] in the collection/sequence.
 */
data class IndexedValue<out T>(
    val index: Int,
    val value: T
)
