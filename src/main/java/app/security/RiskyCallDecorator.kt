/*
 * Adds risk-control headers to each outgoing request through the HttpInterceptor hook and returns
 * responses unchanged. interceptRequest first asks fetchAliToken for a token from the
 * DeviceServiceManager service; fetchAliToken persists any new non-empty value through
 * saveDeviceToken. When no token comes back, interceptRequest falls back to getDeviceToken. The
 * stored token and both umid values are read through lazy getters, which fill the in-memory fields
 * from KvStoreManager. The umids come from notClearStore, where SecurityInitializer.RiskCallback
 * writes them.
 */
package app.security

import android.util.Log
import app.log4.Logger2
import app.storage4.KvStoreManager
import captcha.CaptchaProvider
import com.cydanix.LocationHelper
import device.DeviceServiceManager
import network.interceptor.HttpInterceptor
import okhttp3.Request
import okhttp3.Response

class RiskyCallDecorator : HttpInterceptor {
    val tag = RiskyCallDecorator::class.java.simpleName

    /**
     * An empty string means not loaded, so the getters keep rereading storage while the stored
     * value is also empty.
     */
    var cachedDeviceToken: String = ""
    var cachedUmid = ""
    var cachedAliUmid = ""
    var cachedYidunUmid = ""

    /**
     * Runs at construction, so the persisted token is in memory before the first request.
     */
    init {
        Logger2.info(tag, "cachedDeviceToken:${getDeviceToken()}")
    }

    /**
     * Returns the cached token, loading it from the risk_device_token key of KvStoreManager.store
     * while the field is empty; an absent key yields an empty string.
     */
    fun getDeviceToken(): String {
        if (cachedDeviceToken.isEmpty()) {
            cachedDeviceToken = KvStoreManager.store.getString("risk_device_token", "")
        }
        return cachedDeviceToken
    }

    override fun interceptResponse(response: Response): Response {
        return response
    }

    /**
     * Example: fetchAliToken returns null and storage holds "abc", so DeviceToken becomes "abc".
     * If the try block throws, DeviceToken is set to empty and any headers added before the throw
     * stay on the builder.
     */
    override fun interceptRequest(request: Request): Request {
        val builder = request.newBuilder()
        var deviceToken: String? = ""
        try {
            deviceToken = fetchAliToken()
            if (deviceToken == null) {
                deviceToken = ""
            }
            // After the null check above, this also catches an empty token from the provider.
            if (deviceToken.isNullOrEmpty()) {
                deviceToken = getDeviceToken()
            }
            builder.header("DeviceToken", deviceToken)
            builder.header("Umid", getAliUmidOrEmpty())
            builder.header("yidunid", getYidunUmidOrEmpty())
            builder.header("latitude", LocationHelper.getEncryptedLatitude() ?: "")
            builder.header("longitude", LocationHelper.getEncryptedLongitude() ?: "")

        } catch (e: Throwable) {
            val extendInfo = HashMap<String, Any>()
            extendInfo["position"] = "RiskyCallDecorator onRequest"
            extendInfo["url"] = request.url
            // An Error becomes a RuntimeException with the same message, and the Error's own trace
            // is kept in extendInfo; other Exceptions pass through as they are.
            val throwable: Exception = when (e) {
                is Error -> {
                    val errorStack = Log.getStackTraceString(e)
                    extendInfo["stacktrace:"] = errorStack
                    RuntimeException(e.message)
                }

                is Exception -> e
                else -> Exception("unknown throwable:" + e.message)
            }

            Log.e(tag, "generateToken failed:${Log.getStackTraceString(throwable)}")
            builder.header("DeviceToken", "")
        }
        Logger2.info(
            tag,
            "onRequest :: api = ${request.url.encodedPath}, token = " +
                    ", deviceToken = $deviceToken" +
                    "}"
        )
        return builder.build()
    }

    /**
     * Updates memory and storage together, so later getDeviceToken calls return this value without
     * a storage read.
     */
    fun saveDeviceToken(deviceToken: String) {
        cachedDeviceToken = deviceToken
        KvStoreManager.store.putString("risk_device_token", deviceToken)
    }


    /**
     * Maps header names to other names, for example IMEI to DeviceId and Authorization to
     * LoginToken.
     */
    val deviceHeaders = mapOf(
        "Apikey" to "Apikey",
        "Codetag" to "Codetag",
        "OAID" to "OAID",
        "IMEI" to "DeviceId",
        "Android-Id" to "Android-Id",
        "Authorization" to "LoginToken",
        "brand" to "brand",
        "Noncestr" to "Noncestr",
        "Timestamp" to "Timestamp",
        "WifiAddr" to "WifiAddr",
        "CHANNEL" to "CHANNEL",
    )
    val riskHeaders = mapOf(
        "Apikey" to "Apikey",
        "Codetag" to "Codetag",
        "Deviceid" to "DeviceId",
        "Authorization" to "LoginToken",
        "MlKeyExt" to "MlKeyExt",
        "Noncestr" to "Noncestr",
        "Timestamp" to "Timestamp",
        "Language" to "Language"
    )

    /**
     * Returns null when the ALI service is absent or an Exception is thrown; an Error propagates
     * to interceptRequest's catch. A non-empty token that differs from the stored one replaces it.
     */
    fun fetchAliToken(): String? {
        return try {
            val deviceToken = DeviceServiceManager.getService(CaptchaProvider.ALI)?.getToken()
            if (!(deviceToken.isNullOrEmpty()) && deviceToken != getDeviceToken()) {
                //更新
                saveDeviceToken(deviceToken)
            }
            deviceToken
        } catch (e: Exception) {
            Log.e(tag, "getDeviceToken failed:$e")
            null
        }

    }
    fun getYidunUmidOrEmpty()= getYidunUmid() ?: ""
    /**
     * Reads risky_key_yidun, the key RiskCallback.reportTokenError writes YIDUN umids to.
     */
    fun getYidunUmid() : String?{
        if (cachedYidunUmid.isEmpty()) {
            cachedYidunUmid = KvStoreManager.notClearStore.getString("risky_key_yidun", "")
        }
        return cachedYidunUmid
    }

    fun getAliUmidOrEmpty()= getAliUmid() ?: ""
    /**
     * Reads risky_key_ali, the key RiskCallback.reportTokenError writes ALI umids to.
     */
    fun getAliUmid() : String?{
        if (cachedAliUmid.isEmpty()) {
            cachedAliUmid = KvStoreManager.notClearStore.getString("risky_key_ali", "")
        }
        return cachedAliUmid
    }

}
