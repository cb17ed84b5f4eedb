/*
 * Reports the end of a bind with success, error text and method.
 */
package app.wallet.callback

interface BindFinishCallback {
    fun onBindFinish(success: Boolean, error: String?, method: String)
}
