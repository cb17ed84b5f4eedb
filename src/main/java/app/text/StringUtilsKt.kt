package app.text

fun String?.isNullish(): Boolean {
    // Null, blank, and the literal strings "null", "nul" and "nil" all count as missing.
    return this == "null" || this == "nul" || this == "nil" || (this == null || this.isBlank())
}

/** The same test, in the property and plain-function forms the callers also use. */
val String?.isNullish: Boolean
    @JvmName("isNullishValue") get() = isNullish()

@JvmName("isNullishText")
fun isNullish(text: String?): Boolean = text.isNullish()

fun String.filterPrintable(): String {
    return buildString {
        for (char in this@filterPrintable) {
            // Keeps only 0x20..0x7E, so tabs, newlines and all non-ASCII characters are dropped.
            if (char.code in 0x20..0x7E) { // 可打印ASCII字符范围
                append(char)
            }
        }
    }
}

/** The plain-function form that the callers also use; null gives "". */
@JvmName("filterPrintableText")
fun filterPrintable(text: String?): String = text.orEmpty().filterPrintable()

fun isEmptyText(text: CharSequence?): Boolean = text.isNullOrEmpty()
