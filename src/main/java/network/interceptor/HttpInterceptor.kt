package network.interceptor

import okhttp3.Request
import okhttp3.Response

/**
 * HTTP Interceptor
 *
 * 网络拦截器
 */
interface HttpInterceptor {
    /**
     * 拦截响应
     *
     * @param response 响应
     */
    fun interceptResponse(response: Response): Response

    /**
     * 拦截请求
     *
     * @param request 请求
     */
    fun interceptRequest(request: Request): Request
}
