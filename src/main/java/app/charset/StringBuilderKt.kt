/*
 * Appends each string in order, returning the same builder for chaining.
 */
package app.charset

/**
 * 追加所有字符串到当前 [StringBuilder] 中
 */
fun StringBuilder.appendAll(vararg value: String): StringBuilder {
    value.forEach { append(it) }
    return this
}
