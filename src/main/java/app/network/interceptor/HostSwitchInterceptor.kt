package app.network.interceptor

import dns.httpdns.AliyunDns
import dns.httpdns.LoggerHolder
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * When a request fails with an IOException, retries it on each host of the HostSwitch list in
 * turn; the last failure is thrown when none answers.
 */
class HostSwitchInterceptor : Interceptor {

    private val tag = "HostSwitchInterceptor"

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        try {
            return chain.proceed(request)
        } catch (e: IOException) {
            var last: IOException = e
            for (host in AliyunDns.config.featureConfig.getHostSwitch().hostList) {
                if (host.isBlank() || host == request.url.host) continue
                LoggerHolder.logger.i(tag, "intercept :: ${request.url.host} failed, switching to $host")
                try {
                    return chain.proceed(
                        request.newBuilder().url(request.url.newBuilder().host(host).build()).build()
                    )
                } catch (ex: IOException) {
                    last = ex
                }
            }
            throw last
        }
    }
}
