/*
 * Sends install-activation and per-store attribution reports to a backend and returns each outcome
 * through a caller-supplied callback. Each report method first builds device parameters with
 * DeviceParamsBuilder. It then issues an asynchronous call on a ReportApi service fetched for
 * MarketSdk.config.baseUrl. On a response, the callback gets a "success_<code>" message and the
 * outgoing request's noncestr header as the request id. On a failure, it gets false, an "exp:
 * <message>" text and an empty request id. Both paths hand back the same commonArgs pair built
 * before the call.
 */
package app.market

import app.call.async
import app.coroutine2.Globals.AppContext
import app.http.Response2
import app.network.ApiClient
import channel.ChannelConfig
import com.daltavia.core.market.model.ActiveResult
import com.daltavia.core.market.model.ReportAttributionResult
import market.sdk.MarketLogger
import market.sdk.MarketSdk
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONArray
import org.json.JSONObject

class AttributionReporter : AttributionReporter2 {

    private val tag: String = AttributionReporter::class.java.simpleName
    override fun reportActive(
        channelName: String,
        appName: String,
        distinctId: String,
        cb: (Boolean, ActiveResult?, msg: String, requestId: String, commonArgs: Pair<Map<String, String>, String>) -> Unit
    ) {
        // Built once before the request and captured by both handlers, so the callback receives
        // exactly the parameters that were sent; the map half goes out as the request's url
        // parameters.
        val commonArgs = DeviceParamsBuilder.instance.buildParams()
        MarketLogger.logger.i(
            tag,
            "reportActive :: channel = $channelName, appName = $appName, distinctId = $distinctId, " +
                    "commonArgs = $commonArgs"
        )
        reportApi()
            .reportActive(commonArgs.first, 0, distinctId, channelName, appName)
            .async {
                onResponse { _, response ->
                    MarketLogger.logger.i(tag, "reportActive :: onResponse : code = ${response.code()}")
                    // The first argument is true for any response that arrives, whatever its HTTP
                    // code. The parsed ActiveResult body is forwarded and may be null.
                    cb(
                        true,
                        response.body(),
                        response.successCode(),
                        response.raw().request().header("noncestr") ?: "",
                        commonArgs
                    )
                }

                onFailure { _, e ->
                    MarketLogger.logger.e(tag, "reportActive :: onFailure : exp = ${e?.message}")
                    // When the exception or its message is null, the text becomes "exp: null".
                    cb(false, null, "exp: ${e?.message}", "", commonArgs)
                }
            }
    }

    override fun reportAttribution(
        marketType: String,
        accountId: String,
        callback: String,
        aid: String,
        cid: String,
        ts: String,
        cb: (Boolean, ReportAttributionResult?, msg: String, requestId: String, commonArgs: Pair<Map<String, String>, String>) -> Unit
    ) {
        val commonArgs = DeviceParamsBuilder.instance.buildParams()

        // Attribution goes through reportHuawei, with appId and platformId taken from
        // ChannelConfig at call time. Any response counts as success, and no body is passed back
        // to the caller.
        reportApi().reportHuawei(
            marketType = marketType,
            callback = callback,
            urlParam = commonArgs.first,
            aid = aid,
            cid = cid,
            ts = ts,
            userId = accountId,
            appId = ChannelConfig.instance.appId,
            channelId = ChannelConfig.instance.platformId
        ).async {
            onResponse { _, response ->
                MarketLogger.logger.i(tag, "reportHuaweiAttribution :: onResponse : code = ${response.code()}")
                cb(
                    true,
                    null,
                    response.successCode(),
                    response.raw().request().header("noncestr") ?: "",
                    commonArgs
                )
            }

            onFailure { _, e ->
                MarketLogger.logger.e(tag, "reportHuaweiAttribution :: onFailure : exp = ${e?.message}")
                cb(false, null, "exp: ${e?.message}", "", commonArgs)
            }
        }
    }

    override fun reportOppoAttribution(
        marketType: String,
        accountId: String,
        clickId: String,
        aid: String,
        tsMs: String,
        cb: (Boolean, Any?, msg: String, requestId: String, commonArgs: Pair<Map<String, String>, String>) -> Unit
    ) {
        val commonArgs = DeviceParamsBuilder.instance.buildParams()
        MarketLogger.logger.i(
            tag,
            "reportOppoAttribution :: marketType = $marketType, accountId = $accountId, " +
                    "clickId = $clickId, aid = $aid, tsMs = $tsMs"
        )
        // The parameters are mapped under different names: clickId is sent as callback, aid as
        // csjAppId and accountId as openId. knownPackageName fills both package fields.
        reportApi().reportOppo(
            marketType = marketType,
            csjAppId = aid,
            urlParams = commonArgs.first,
            callback = clickId,
            openId = accountId,
            packageNameApp = ChannelConfig.instance.knownPackageName,
            packageNameSdk = ChannelConfig.instance.knownPackageName,
            channelId = ChannelConfig.instance.platformId,
            ts = tsMs
        ).async {
            onResponse { _, response ->
                MarketLogger.logger.i(tag, "reportOppoAttribution :: onResponse : code = ${response.code()}")
                // Unlike reportActive, success here follows response.success() rather than being
                // true for any response.
                cb(
                    response.success(),
                    null,
                    response.successCode(),
                    response.raw().request().header("noncestr") ?: "",
                    commonArgs
                )
            }

            onFailure { _, e ->
                MarketLogger.logger.e(tag, "reportOppoAttribution :: onFailure : exp = ${e?.message}")
                cb(false, null, "exp: ${e?.message}", "", commonArgs)
            }
        }
    }

    /**
     * The prefix is fixed, so a 404 response still yields "success_404"; callers must read the
     * code, not the prefix, to tell outcomes apart.
     */
    fun <T> Response2<T>.successCode(): String {
        return "success_${code()}"
    }

    /**
     * A service is requested from ApiClient on every call rather than cached in this class, so a
     * change to MarketSdk.config.baseUrl applies to the next report.
     */
    fun reportApi(): ReportApi = ApiClient.getServiceForUrl(
        MarketSdk.config.baseUrl,
        ApiClient.ClientType.BASIC,
        ReportApi::class.java
    )

    override fun reportHonorAttribution(
        marketType: String,
        accountId: String,
        callback: String, aid: String, cid: String, ts: String,
        cb: (Boolean, Any?, msg: String, requestId: String, commonArgs: Pair<Map<String, String>, String>) -> Unit
    ) {
        val commonArgs = DeviceParamsBuilder.instance.buildParams()

        MarketLogger.logger.i(
            tag, "reportHonorAttribution :: marketType = $marketType, accountId = $accountId, " +
                    "callback = $callback, aid = $aid, cid = $cid, ts = $ts"
        )

        // marketType is passed positionally and the rest by name. The Honor request sends no
        // appId, unlike the Huawei one.
        reportApi().reportHonor(marketType, urlParam = commonArgs.first, callback = callback, aid = aid,
            cid = cid, ts = ts, userId= accountId, channelId = ChannelConfig.instance.platformId)
            .async {
                onResponse { _, response ->
                    MarketLogger.logger.i(tag, "reportHonorAttribution :: onResponse : code = ${response.code()}")
                    cb(
                        response.success(),
                        null,
                        response.successCode(), response.raw().request().header("noncestr") ?: "",
                        commonArgs
                    )
                }

                onFailure { _, e ->
                    MarketLogger.logger.e(tag, "reportHonorAttribution :: onFailure : exp = ${e?.message}")
                    cb(false, null, "exp: ${e?.message}", "", commonArgs)
                }
            }
    }

    /**
     * The callback is nullable; passing null makes the report fire-and-forget, because both
     * handlers use a safe call.
     */
    override fun reportTTActive(
        androidId: String, oaid: String,
        cb: ((Boolean, Any?, msg: String, requestId: String, commonArgs: Pair<Map<String, String>, String>) -> Unit)?
    ) {
        MarketLogger.logger.v(tag, "reportTTActive :: androidId = $androidId, oaid = $oaid")
        // commonArgs is not sent with this request; it is built only so that it can be returned to
        // the callback.
        val commonArgs = DeviceParamsBuilder.instance.buildParams()

        // The application's own package name is sent as appName, instead of a caller-supplied
        // name.
        val packName = AppContext.applicationContext.packageName
        val api = reportApi()
        api.reportAlive(androidId = androidId, oaid = oaid, appName = packName)
            .async {
                onResponse { _, response ->
                    MarketLogger.logger.i(tag, "reportTTActive :: onResponse : code = ${response.code()}")
                    // This is the only method that forwards the whole response object as the
                    // result, so callers can inspect headers or body themselves.
                    cb?.invoke(
                        response.success(),
                        response,
                        response.successCode(),
                        response.raw().request().header("noncestr") ?: "",
                        commonArgs
                    )
                }

                onFailure { _, e ->
                    MarketLogger.logger.e(tag, "reportTTActive :: onFailure : exp = ${e?.message}")
                    cb?.invoke(false, null, "exp: ${e?.message}", "", commonArgs)
                }
            }
    }

    override fun reportVivoAttribution(
        marketType: String,
        channelId: String,
        adId: String?,
        taskId: String?,
        requestId: String?,
        clickTimeMs: Long,
        cb: (Boolean, Any?, msg: String, requestId: String, commonArgs: Pair<Map<String, String>, String>) -> Unit
    ) {
        val commonArgs = DeviceParamsBuilder.instance.buildParams()
        // The IDs come from the builder's map rather than from the caller; a missing key becomes
        // an empty string in the payload.
        val androidId = commonArgs.first["android_id"] ?: ""
        val oaid = commonArgs.first["oaid"] ?: ""
        MarketLogger.logger.i(
            tag,
            "reportVivoAttribution :: marketType = $marketType, channelId = $channelId, adId = $adId, " +
                    "taskId = $taskId, requestId = $requestId, clickTimeMs = $clickTimeMs"
        )

        val jsonObject = JSONObject().also {
            it.put("adId", taskId ?: "")
            it.put("advertiserId", channelId)
            // The same click time in milliseconds fills both clickTime and ts.
            it.put("clickTime", clickTimeMs)
            it.put("androidid", androidId)
            it.put("requestId", requestId ?: "")
            it.put("ts", clickTimeMs)
            it.put("oaid", oaid)
            // Numeric fields fall back to 0 when an id is null or not a plain number. For example,
            // taskId "123" gives 123L, while "12a" or null gives 0L.
            it.put("creativeId", taskId?.toLongOrNull() ?: 0L)
            it.put("advertisementId", adId?.toLongOrNull() ?: 0L)
            it.put("ctype", 998)
        }

        // The payload is a JSON array holding this single object, serialized to a string before
        // the body is created.
        val jsonArray = JSONArray().put(jsonObject).toString()

        // The body is sent as text/plain even though its content is JSON.
        val body =
            RequestBody.create(MediaType.parse("text/plain"), jsonArray)

        val api = reportApi()

        // marketType is sent as remoteClickId. The body carries all click details, so no device
        // map is passed as url parameters here.
        api.reportFeedbackBody(
            remoteClickId = marketType,
            channelId = ChannelConfig.instance.platformId,
            body = body
        ).async {
            onResponse { _, response ->
                MarketLogger.logger.i(tag, "reportVivoAttribution :: onResponse : code = ${response.code()}")
                cb(
                    response.success(),
                    null,
                    response.successCode(),
                    response.raw().request().header("noncestr") ?: "",
                    commonArgs
                )
            }

            onFailure { _, e ->
                MarketLogger.logger.e(tag, "reportVivoAttribution :: onFailure : exp = ${e?.message}")
                cb(false, null, "exp: ${e?.message}", "", commonArgs)
            }
        }
    }
}
