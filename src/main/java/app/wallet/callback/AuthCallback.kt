/*
 * Reports the three stages of an authentication, each tagged with its method string.
 */
package app.wallet.callback

interface AuthCallback {
    /**
     * 开始验证
     */
    fun onAuthStart(method: String?)

    /**
     * 是否验证成功
     */
    fun onAuthChecked(method: String?, success: Boolean)

    /**
     * 完成认证
     */
    fun onAuthFinish(method: String?, success: Boolean)
}
