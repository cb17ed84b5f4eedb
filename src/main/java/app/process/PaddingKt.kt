/*
 * Pads text with spaces on the right; null becomes empty, and a length of 0 or less skips padding.
 */
package app.process

fun Any?.padToLength(length: Int): String {
    return if (length > 0) {
        String.format("%-${length}s", this?.toString() ?: "")
    } else {
        this?.toString() ?: ""
    }
}
