/*
 * Parses text in a radix from 2 to 36 into Byte, Short, Int or Long and returns null, not an
 * exception, for empty, malformed or out-of-range input; only a bad radix throws. The Long and Int
 * parsers run the same loop: an optional leading sign, then digits accumulated as a negative
 * number so the most negative value fits, with overflow checked before each multiply and subtract.
 * Byte and Short parse as Int first and then check their own range.
 */
package app.charset

fun String.parseByteOrNull(): Byte? = parseByteOrNullRadix(10)

fun String.parseShortOrNull(): Short? = parseShortOrNullRadix(10)

fun String.parseIntOrNull(): Int? = parseIntOrNullRadix(10)

fun String.parseLongOrNull(): Long? = parseLongOrNullRadix(10)

fun String.parseLongOrNullRadix(radix: Int): Long? {
    checkRadix(radix)
    if (length == 0) return null

    var index = 0
    // limit is the lowest value the negative accumulator may reach: -Long.MAX_VALUE when the
    // result will be negated at the end, Long.MIN_VALUE when the text starts with a minus sign.
    var limit = -Long.MAX_VALUE
    var isNegative = false
    val RADIX = radix
    val firstChar = this[0]
    // '+' and '-' sort below '0', so only a leading character in that range can be a sign; a sign
    // with no digits after it gives null.
    if (firstChar < '0') {
        if (length == 1) return null

        index = 1
        when (firstChar) {
            '-' -> {
                limit = Long.MIN_VALUE
                isNegative = true
            }
            '+' -> isNegative = false
            else -> return null
        }
    }

    // the result is accumulated negatively; below this bound a multiplication may overflow for any radix
    val limitForMaxRadix = -Long.MAX_VALUE / 36
    var minValueDiv = limitForMaxRadix
    var result = 0L
    while (index < length) {
        val digit = this[index++].digitOf(RADIX)
        if (digit < 0) return null

        // minValueDiv starts at a bound that is safe for every radix, so the exact limit / RADIX
        // is computed only once, when the result first drops below it; if the exact bound is
        // already in use, the next multiply would overflow.
        if (result < minValueDiv) {
            if (minValueDiv != limitForMaxRadix) return null
            minValueDiv = limit / RADIX
            if (result < minValueDiv) return null
        }
        result *= RADIX
        // For "9223372036854775808" the last step gives result -9223372036854775800, and limit + 8
        // is -9223372036854775799, so the result is null; with a leading '-' the limit is
        // Long.MIN_VALUE, the check passes and the result is Long.MIN_VALUE.
        if (result < limit + digit) return null
        result -= digit
    }
    // The accumulator is negative, so a positive result is produced by flipping its sign.
    return if (isNegative) result else -result
}

fun String.parseIntOrNullRadix(radix: Int): Int? {
    checkRadix(radix)
    if (length == 0) return null

    var index = 0
    var limit = -(Int.MAX_VALUE)
    var isNegative = false
    val RADIX = radix
    val firstChar = this[0]
    if (firstChar < '0') {
        if (length == 1) return null

        index = 1
        when (firstChar) {
            '-' -> {
                limit = Int.MIN_VALUE
                isNegative = true
            }
            '+' -> isNegative = false
            else -> return null
        }
    }

    // the result is accumulated negatively; below this bound a multiplication may overflow for any radix
    val limitForMaxRadix = -(Int.MAX_VALUE) / 36
    var minValueDiv = limitForMaxRadix
    var result = 0
    while (index < length) {
        val digit = this[index++].digitOf(RADIX)
        if (digit < 0) return null

        if (result < minValueDiv) {
            if (minValueDiv != limitForMaxRadix) return null
            minValueDiv = limit / RADIX
            if (result < minValueDiv) return null
        }
        result *= RADIX
        if (result < limit + digit) return null
        result -= digit
    }
    return if (isNegative) result else -result
}

/**
 * "200" parses as Int but is above 127, so the Byte result is null; text too large for Int is
 * already null from the Int parse.
 */
fun String.parseByteOrNullRadix(radix: Int): Byte? =
        this.parseIntOrNullRadix(radix)?.let { if (it >= Byte.MIN_VALUE && it <= Byte.MAX_VALUE) it.toByte() else null }

fun String.parseShortOrNullRadix(radix: Int): Short? =
        this.parseIntOrNullRadix(radix)?.let { if (it >= Short.MIN_VALUE && it <= Short.MAX_VALUE) it.toShort() else null }

/** Throws IllegalArgumentException unless radix is in 2..36, as the standard library's parsers do. */
private fun checkRadix(radix: Int): Int {
    if (radix !in Character.MIN_RADIX..Character.MAX_RADIX) {
        throw IllegalArgumentException("radix $radix was not in valid range ${Character.MIN_RADIX..Character.MAX_RADIX}")
    }
    return radix
}

/** The digit value of this character in the radix, or -1 when it is not a digit there. */
private fun Char.digitOf(radix: Int): Int = Character.digit(this.code, radix)
