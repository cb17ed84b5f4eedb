package collections

/**
 * Null-safe list checks: a null list contains nothing.
 */
object ListUtils {
    @JvmStatic
    fun <T> contains(list: List<T>?, item: T?): Boolean = list != null && list.contains(item)

    @JvmStatic
    fun <T> lastOrNull(list: List<T>?): T? = list?.lastOrNull()
}
