/*
 * Delivers a bind outcome as two strings, bind type and result.
 */
package app.wallet.callback

interface BindResultCallback {
    fun onBindResult(bindType: String, result: String)
}
