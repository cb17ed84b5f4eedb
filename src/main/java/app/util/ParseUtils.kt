/*
 * Parses decimal strings into Int or Long values and falls back to the default for null,
 * non-numeric or out-of-range text; for example, "12a" gives 0.
 */
package app.util

object ParseUtils {
    @JvmStatic
    fun parseIntOr(str: String?, default: Int = 0): Int {
        if (str == null) {
            return default
        }
        return str.toIntOrNull() ?: default
    }

    @JvmStatic
    fun parseLongOr(str: String?, default: Long = 0): Long {
        if (str == null) {
            return default
        }
        return str.toLongOrNull() ?: default
    }
}
