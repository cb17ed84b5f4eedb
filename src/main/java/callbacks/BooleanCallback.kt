/*
 * Declares a single callback that receives one boolean result.
 */
package callbacks

interface BooleanCallback {
    fun onResult(result: Boolean)
}
