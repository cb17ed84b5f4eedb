/*
 * Compares two chars, optionally ignoring case by matching either their uppercase forms or the
 * lowercase of those uppercase forms.
 */
package app.charset

fun Char.charEqualsIgnoreCase(other: Char, ignoreCase: Boolean = true): Boolean =
    if (this == other) {
        true
    } else if (ignoreCase) {
        val thisUpper = this.uppercaseChar()
        val otherUpper = other.uppercaseChar()
        thisUpper == otherUpper || thisUpper.lowercaseChar() == otherUpper.lowercaseChar()
    } else {
        false
    }
