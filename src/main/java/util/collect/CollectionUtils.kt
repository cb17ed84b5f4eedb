package util.collect

object CollectionUtils {
    @JvmStatic
    fun <K, V> createHashMap(size: Int): HashMap<K, V> {
        return HashMap(capacityFor(size))
    }

    // Initial capacity large enough to hold the given number of entries without resizing
    @JvmStatic
    fun capacityFor(size: Int): Int {
        // Adds a third to allow for the default 0.75 load factor, e.g. 9 gives 9 + 3 + 1 = 13;
        // anything below 3 gets 3.
        return if (size >= 3) size + size / 3 + 1 else 3
    }

    @JvmStatic
    fun <T> MutableCollection<in T>.addIfNotNull(value: T?) {
        if (value != null) add(value)
    }

    @JvmStatic
    fun <E> createLinkedHashSet(size: Int): LinkedHashSet<E> {
        return LinkedHashSet(capacityFor(size))
    }

    @JvmStatic
    fun <E> createHashSet(size: Int): HashSet<E> {
        return HashSet(capacityFor(size))
    }

    // Empty and single-element lists are replaced; larger ones are trimmed in place
    @JvmStatic
    fun <T> ArrayList<T>.optimizeReadOnlyList(): List<T> = when (val size: Int = this.size) {
        0 -> emptyList()
        1 -> listOf(first())
        else -> {
            trimToSize()
            this
        }
    }

    @JvmStatic
    fun <K> Iterable<K>.withIndices(): Map<K, Int> {
        val map = LinkedHashMap<K, Int>()
        var i = 0
        for (key in this) {
            map[key] = i
            i++
        }
        return map
    }
}
