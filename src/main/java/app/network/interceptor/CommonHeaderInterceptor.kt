/*
 * Stamps each outgoing request with identification headers read from the shared feature config,
 * plus a per-request timestamp in seconds and a random nonce, then passes the rebuilt request down
 * the chain.
 */
package app.network.interceptor

import app.text.filterPrintable
import com.daltavia.base.common.utils.DeviceUtil
import dns.httpdns.AliyunDns
import okhttp3.Interceptor
import okhttp3.Response

class CommonHeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val builder = original.newBuilder()

        // header() replaces any earlier value of the same name; a null uuid becomes an empty
        // string after filterPrintable.
        builder.header("DeviceId", AliyunDns.config.featureConfig.getGlobalHeaders().getUuid()?.filterPrintable().orEmpty())
        // 添加 Timestamp，秒级
        builder.header("Timestamp", (System.currentTimeMillis() / 1000).toString())
        // Removing the dashes from a fresh UUID gives a new 32-character nonce for every request.
        builder.header("Noncestr", java.util.UUID.randomUUID().toString().replace("-", ""))
        builder.header("OsVersion", DeviceUtil.getRelease())
        builder.header("VersionName", app.util.AppInfo.getVersionName(AliyunDns.context).orEmpty())
        builder.header("CODETAG", AliyunDns.config.featureConfig.getGlobalHeaders().getCodeTag().orEmpty())
        builder.header("channel", AliyunDns.config.featureConfig.getGlobalHeaders().getChannel().orEmpty())
        builder.header("APIKEY", AliyunDns.config.featureConfig.getGlobalHeaders().getApiKey().orEmpty())

        return chain.proceed(builder.build())
    }
}
