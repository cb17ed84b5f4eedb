/*
 * A one-method callback whose onSuccess takes no arguments and returns nothing.
 */
package app.callback2

interface SuccessCallback {
    fun onSuccess()
}
