package app.auth

import callback.RouterCallback
import route2.Route2

/**
 * CTID 实名认证入口
 */
object CtidAuthLauncher {

    /**
     * 触发实名认证流程
     *
     * @param requireRoute 路由参数, 读取 source 与 show_success_toast (缺省为 true)
     * @return 认证结束后由回调写入结果
     */
    fun verifyIdentity(requireRoute: Route2): RouterCallback<Boolean> {
        // The call is returned before authentication finishes, and its result is set later by the
        // startAuth callback.
        val apiCall = RouterCallback<Boolean>()
        val source = requireRoute.getInt("source")
        // show_success_toast defaults to true when the route omits it.
        val showSuccessToast = requireRoute.getBoolean("show_success_toast", true)
        CTIDAuthManager.startAuth(
            source,
            showSuccessToast,
        ) { authResult ->
            apiCall.setResult(authResult)
        }
        return apiCall
    }
}
