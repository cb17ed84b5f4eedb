/*
 * Treats null, blank text, and the exact lowercase strings "null", "nul" and "nil" as null-like.
 */
package app.util.text

fun String?.isNullLike(): Boolean {
    return "null" == this || "nul" == this || "nil" == this || this == null || this.isBlank()
}
