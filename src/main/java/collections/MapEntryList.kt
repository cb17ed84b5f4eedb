/*
 * Provides a static extension that copies a map's entries, in iteration order, into a list of
 * pairs, with cheaper results for empty and one-entry maps.
 */
package collections

open class MapEntryList : MapEntryListBase() {
    companion object {

        /** Converts this [Map] to a [List] of pairs of elements in the same order. */
        @JvmStatic
        fun <K, V> Map<out K, V>.toPairList(): List<Pair<K, V>> {
            if (isEmpty()) return emptyList()
            val iterator = entries.iterator()
            if (!iterator.hasNext()) return emptyList()
            val first = iterator.next()
            // A one-entry map yields a single-pair listOf, skipping the ArrayList allocation.
            if (!iterator.hasNext()) return listOf(Pair(first.key, first.value))
            val result = ArrayList<Pair<K, V>>(size)
            result.add(Pair(first.key, first.value))
            do {
                // The loop runs at least once because the check above found a second entry.
                val (key, value) = iterator.next()
                result.add(Pair(key, value))
            } while (iterator.hasNext())
            return result
        }
    }
}
