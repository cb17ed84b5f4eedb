/*
 * Adds identity, auth and signing headers to every request before passing it on. Device values are
 * read once, at construction. Three further values are cached lazily once a read succeeds. Config
 * values, the access token, the timestamps, the nonce and the signature are recomputed for each
 * request. When the config's debug flag is on, it logs the path, the signature and the time spent
 * building the headers.
 */
package app.network.interceptor

import android.os.SystemClock
import app.network4.ApiService
import app.config4.GlobalHeaders
import app.device.ApiHostResolver
import app.device.DeviceIdentity
import app.device.NetworkConnectivity
import app.text.filterPrintable
import app.text.isNullish
import app.util.AppInfo
import com.daltavia.base.common.utils.DeviceUtil
import com.daltavia.base.network.utils.NetPageUtil
import dns.httpdns.AliyunDns
import dns.httpdns.LoggerHolder
import okhttp3.Interceptor
import okhttp3.Response
import java.util.UUID

class GlobalHeadersInterceptor(private val apiService: ApiService) : Interceptor {

    private val TAG = this::class.java.simpleName

    /**
     * osVersion and brand are read once, when the interceptor is created, and reused for every
     * request.
     */
    private var osVersion: String = DeviceUtil.getRelease()

    val brand: String = DeviceUtil.getBrand()

    // 设备id
    private var deviceId: String? = null

    // 用户agent
    private var userAgent: String? = null

    // app versionName
    private var versionName: String? = null

    /**
     * Re-read from the config on each access, so API key, code tag, channel and member id follow
     * the current config; deviceId stays fixed once a value is cached.
     */
    val userInfo: GlobalHeaders
        get() = apiService.config.featureConfig.getGlobalHeaders()

    override fun intercept(chain: Interceptor.Chain): Response {

        val start = SystemClock.elapsedRealtime()
        val req = chain.request()
        if (AliyunDns.config.isDebug) {
            LoggerHolder.logger.v(TAG, "intercept :: api call = ${req.url.encodedPath}")
        }
        // userAgent, versionName and deviceId are filled on the first request and tried again on
        // later requests while isNullish still flags them.
        if (isNullish(userAgent)) {
            userAgent = "exampleapp-Android-" + DeviceUtil.getUserAgent(AliyunDns.context)
        }

        if (isNullish(versionName)) {
            versionName = AppInfo.getVersionName(AliyunDns.context)
        }
        if (isNullish(deviceId)) {
            deviceId = userInfo.getUuid()?.filterPrintable()
        }

        // A single clock read feeds two headers: reqId 12345678 ms gives Timestamp 12345 and
        // RequestTimestampInMs 12345678.
        val reqId = System.currentTimeMillis()
        // 获取当前时间秒级
        val timestamp = reqId / 1000
        // 随机生成noncestr
        val noncestr = UUID.randomUUID().toString().replace("-", "")
        // 获取签名参数
        val signStr = DeviceIdentity.sign()
        if (AliyunDns.config.isDebug) {
            LoggerHolder.logger.v(TAG, "intercept :: api call = ${req.url.encodedPath} signStr = $signStr")
        }
        // add appends, so any header of the same name already on the request stays next to the new
        // value; null config values are sent as empty strings.
        val newHeadersBuilder =
            req.headers.newBuilder().apply {
                add("APIKEY", userInfo.getApiKey() ?: "")
                add("CODETAG", userInfo.getCodeTag() ?: "")
                add("CHANNEL", userInfo.getChannel() ?: "")
                add("MEMBERID", userInfo.getMemberId() ?: "")
                // The access token is fetched from apiService on every request, not cached here.
                add("Authorization", apiService.getAccessToken())
                add("OsVersion", osVersion)
                add("brand", brand)
                add("DeviceId", deviceId ?: "")
                add("User-Agent", userAgent ?: "")
                add("VersionName", versionName ?: "")
                add("Timestamp", timestamp.toString())
                add("RequestTimestampInMs", reqId.toString())
                add("Noncestr", noncestr)
                // The environment value is derived from the request host each time.
                add("environment", ApiHostResolver.resolveEnvironment(req.url.host))
                add("RcSign", signStr)
                add("isForeground", NetworkConnectivity.connectedOverride.toString())
                add("refer_page", NetPageUtil.currentPage)
            }
        // The rebuild keeps the same method and body, so only the headers change.
        return req
            .newBuilder()
            .headers(newHeadersBuilder.build())
            .method(req.method, req.body)
            .build()
            .let {
                // Header lookup ignores case, so noncestr finds Noncestr; cost covers everything
                // since start, including the sign call.
                if (AliyunDns.config.isDebug) {
                    LoggerHolder.logger.v(
                        TAG,
                        "intercept :: inspect : url = ${it.url.encodedPath}, uid = ${
                            it.headers(
                                "noncestr"
                            )
                        }, cost = ${SystemClock.elapsedRealtime() - start}"
                    )
                }

                chain.proceed(it)
            }
    }
}
