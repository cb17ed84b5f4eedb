/*
 * Exposes isDisabled, which always returns false.
 */
package app.toggle

object FalseFlag {
    fun isDisabled(): Boolean = false
}
