// Stand-in for an internal part of the PlayLink H5 game SDK (com.telnolio.playlink; no file of the first commit holds it), written from the SDK code that calls it.
package helper

import org.json.JSONObject

object DataUtils {
    /** A Long as an Int, clamped to the Int range; null gives 0. */
    @JvmStatic
    fun toIntSafe(value: Long?): Int = (value ?: 0L).coerceIn(Int.MIN_VALUE.toLong(), Int.MAX_VALUE.toLong()).toInt()

    /** A JSON object's (or JSON text's) top-level fields in their order; null for blank or malformed JSON. */
    @JvmStatic
    fun jsonToMap(json: Any?): LinkedHashMap<String, Any?>? {
        return try {
            val obj = when (json) {
                is JSONObject -> json
                is String -> if (json.isBlank()) return null else JSONObject(json)
                else -> return null
            }
            val map = LinkedHashMap<String, Any?>()
            obj.keys().forEach { key -> map[key] = obj.opt(key)?.takeIf { it != JSONObject.NULL } }
            map
        } catch (e: Exception) {
            null
        }
    }
}
