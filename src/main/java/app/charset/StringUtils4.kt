package app.charset

/**
 * Null-safe checks on text: a null text is empty and blank, and contains or starts with nothing.
 */
object StringUtils4 {
    @JvmStatic
    fun isEmpty(text: CharSequence?): Boolean = text == null || text.length == 0

    @JvmStatic
    fun isEmptyText(text: CharSequence?): Boolean = isEmpty(text)

    @JvmStatic
    fun isNullish(text: CharSequence?): Boolean = isEmpty(text)

    @JvmStatic
    fun isBlank(text: CharSequence?): Boolean = text == null || text.isBlank()

    @JvmStatic
    fun contains(text: CharSequence?, part: CharSequence?): Boolean =
        text != null && part != null && text.contains(part)

    @JvmStatic
    fun startsWith(text: CharSequence?, prefix: CharSequence?): Boolean =
        text != null && prefix != null && text.startsWith(prefix)

    @JvmStatic
    fun startsWithText(text: CharSequence?, prefix: CharSequence?): Boolean = startsWith(text, prefix)
}
