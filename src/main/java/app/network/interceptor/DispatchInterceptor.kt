/*
 * Wraps the rest of the OkHttp chain with a BaseInterceptor. The request is offered to
 * interceptRequest, which may replace it, and the chain proceeds with the result. The response is
 * then shown to interceptResponse and returned as received. An IOException from the chain or from
 * interceptResponse goes to onRequestFailed and is rethrown. When the AliyunDns config is in debug
 * mode, each of the three stages logs its path, its noncestr header values and the elapsed
 * milliseconds.
 */
package app.network.interceptor

import android.os.SystemClock
import interceptor2.BaseInterceptor
import dns.httpdns.AliyunDns
import dns.httpdns.LoggerHolder
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class DispatchInterceptor(private val dispatcher: BaseInterceptor) : Interceptor {

    private val TAG: String = DispatchInterceptor::class.java.simpleName

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // 分发请求
        val start1 = SystemClock.elapsedRealtime()
        // If interceptRequest returns null, the original request is kept.
        val dispatchRequest = dispatcher.interceptRequest(chain.request()) ?: chain.request()
        if (AliyunDns.config.isDebug) {
            LoggerHolder.getLogger().v(
                TAG, "intercept :: inspect : dispatch request"
                        + " : url = " + (dispatchRequest.url.encodedPath)
                        + ", uid = " + (dispatchRequest.headers("noncestr"))
                        + ", cost = " + (SystemClock.elapsedRealtime() - start1)
            )
        }
        // Failures raised before this try, such as in interceptRequest, are not passed to
        // onRequestFailed.
        try {
            val start2 = SystemClock.elapsedRealtime()
            // This timing covers all later interceptors and the network call.
            val response = chain.proceed(dispatchRequest)
            if (AliyunDns.config.isDebug) {
                LoggerHolder.getLogger().v(
                    TAG, "intercept :: inspect : all interceptor"
                            + " : url = " + (dispatchRequest.url.encodedPath)
                            + ", uid = " + (dispatchRequest.headers("noncestr"))
                            + ", cost = " + (SystemClock.elapsedRealtime() - start2)
                )
            }
            // 分发响应
            val start3 = SystemClock.elapsedRealtime()
            dispatcher.interceptResponse(dispatchRequest, response)
            if (AliyunDns.config.isDebug) {
                LoggerHolder.getLogger().v(
                    TAG, "intercept :: inspect : dispatch response"
                            + " : url = " + (dispatchRequest.url.encodedPath)
                            + ", uid = " + (dispatchRequest.headers("noncestr"))
                            + ", cost = " + (SystemClock.elapsedRealtime() - start3)
                )
            }
            return response
        } catch (e: IOException) {
            // 分发异常
            dispatcher.onRequestFailed(dispatchRequest, e)
            // 依然抛异常
            throw e
        }
    }
}
