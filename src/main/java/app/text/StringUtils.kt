/*
 * Static wrappers over Kotlin's string extensions for Java callers. parseIntOrNull trims first, so
 * " 42 " gives 42, while "4x" or null gives null.
 */
package app.text

/**
 * The string checks the callers reach as StringUtils.x(text).
 */
object StringUtils {
    @JvmStatic
    fun isEmpty(text: CharSequence?): Boolean = text.isNullOrEmpty()

    @JvmStatic
    fun isBlank(text: CharSequence?): Boolean = text.isNullOrBlank()

    @JvmStatic
    fun isNullish(text: String?): Boolean = text.isNullish()

    @JvmStatic
    fun parseIntOrNull(text: String?): Int? = text?.trim()?.toIntOrNull()
}
