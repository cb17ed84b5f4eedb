/*
 * Reports a failure identified only by a method string, nothing else.
 */
package app.wallet.callback

interface ErrorCallback {
    fun onError(method: String)
}
