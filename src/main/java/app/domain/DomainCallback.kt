/*
 * Listener for domain checks: optional start, per-domain results, and error text.
 */
package app.domain

interface DomainCallback {
fun onStart() {}
    /**
     * domain 域名的名称，如  "api、webview、img"
     */
    fun onResult(domain: String, success: Boolean, msg: String)
    fun onError(data:String)
}
