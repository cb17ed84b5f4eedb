/*
 * Single-method callback that reports whether an upload operation succeeded.
 */
package apm.upload

fun interface Callback {
    fun onResult(success: Boolean)
}
