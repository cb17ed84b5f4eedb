package util

/**
 * List helpers of the room pieces (util.ListUtils); null-safe.
 */
object ListUtils {
    /** A new list holding the same items, so the caller's list can change without touching the copy. */
    @JvmStatic
    fun <T> copyList(list: List<T>?): MutableList<T> = if (list == null) ArrayList() else ArrayList(list)
}
