/*
 * Parses text into a Long, returning 0 for null, empty or non-numeric input such as "12a".
 */
package app.image

object LongParser {
    @JvmField
    val tag: String = LongParser::class.java.simpleName
    fun parseLong(text: String?): Long {
        var result: Long = 0
        if (null != text && 0 != text.length) try {
            result = text.toLong()
        } catch (e: NumberFormatException) {
        }
        return result
    }
}
