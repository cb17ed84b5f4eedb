package app.charset

import app.ranges.IntRange2

/**
 * Gives -1 when the char is not a digit in this radix.
 */
internal fun digitOf(char: Char, radix: Int): Int = Character.digit(char.code, radix)

/**
 * Checks that the given [radix] is in 2..36 and returns it.
 */
private fun checkRadix(radix: Int): Int {
    // A radix outside 2..36 throws IllegalArgumentException.
    require(radix in IntRange2(2, 36)) { "radix $radix was not in valid range ${IntRange2(2, 36)}" }
    return radix
}

/**
 * 判断一个字符是否是空白字符。
 *
 * 空白字符包括：
 * - 空格（如 ' '）
 * - 换行符（\n）
 * - 回车符（\r）
 * - 制表符（\t）
 * - 表格符（\u000B）
 * - 换页符（\f）
 * - Unicode 空格（\u00A0、\u2007、\u202F）
 *
 * @receiver Char 需要判断是否是空白字符的字符。
 * @return Boolean 如果是空白字符返回 true，否则返回 false。
 *
 * 特别注意：
 * - 换行符（\n）和回车符（\r）会被认为是空白字符，尽管它们通常更多地用于行分隔符。
 * - Unicode 中的一些特殊空格，如非断空格（\u00A0）和窄不换行空格（\u202F），也会被识别为空白字符。
 */
fun Char.isWhitespaceChar(): Boolean {
    // isSpaceChar adds spaces such as U+00A0 that isWhitespace leaves out.
    return Character.isWhitespace(this) || Character.isSpaceChar(this)
}
