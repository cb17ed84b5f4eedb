package collections

/**
 * Null-safe list checks: a null list contains nothing.
 */
object ListUtils {
    @JvmStatic
    fun <T> contains(list: List<T>?, item: T?): Boolean = list != null && list.contains(item)

    @JvmStatic
    fun <T> lastOrNull(list: List<T>?): T? = list?.lastOrNull()

    /** The first item, or null for a null or empty list. */
    @JvmStatic
    fun <T> first(list: List<T>?): T? = list?.firstOrNull()

    @JvmStatic
    fun <T> getFirst(list: List<T>?): T? = first(list)

    @JvmStatic
    fun <T> firstItem(list: List<T>?): T? = first(list)

    /** The item at index, or null when the list is null or too short. */
    @JvmStatic
    fun <T> getItem(list: List<T>?, index: Int): T? = list?.getOrNull(index)

    /** The item at index, or null when the list is null or too short. */
    @JvmStatic
    fun <T> getFromList(list: List<T>?, index: Int): T? = getItem(list, index)

    @JvmStatic
    fun <T> getOrNull(list: List<T>?, index: Int): T? = getItem(list, index)

    /** The last item, or null for a null or empty list. */
    @JvmStatic
    fun <T> lastElement(list: List<T>?): T? = lastOrNull(list)
}
