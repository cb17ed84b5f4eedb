package util

/** Joins a list of ids into one text (comma separated), as the room's invite state keeps them. */
object ListTextUtil {
    @JvmStatic
    fun toText(list: List<String>): String = list.joinToString(",")
}
