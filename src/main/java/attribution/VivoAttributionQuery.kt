/*
 * Reads the channel that the store recorded for this app through the provider method read_channel.
 * The reply's channelValue is a JSON envelope with a code and a value, and only code 0 goes on.
 * parseInstallReferrer then reads the value as JSON, URL-decodes its install_referrer query string
 * and picks out four keys. The client is released in finally, and every failure is logged and
 * gives null.
 */
package attribution

import android.content.ContentProviderClient
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import androidx.annotation.WorkerThread
import com.daltavia.core.market.model.VivoAttributionBean
import market.sdk.MarketLogger
import market.sdk.MarketSdk
import org.json.JSONException
import org.json.JSONObject
import java.net.URLDecoder

/**
 * VIVO应用商店应用内部获取渠道值
 */
object VivoAttributionQuery {
    val simpleName = javaClass.simpleName

    @WorkerThread
    fun queryAttribution(context: Context?): VivoAttributionBean? {
        if (context == null) {
            MarketLogger.logger.w(simpleName, "queryAttribution :: context is null")
            return null
        }
        var client: ContentProviderClient? = null
        try {
            client = context.contentResolver.acquireUnstableContentProviderClient(Uri.parse("content://com.bbk.appstore.provider.appstatus"))
            if (client == null) {
                MarketLogger.logger.w(simpleName, "queryAttribution :: client is null, vivo store not support")
                return null
            }
            val extra = Bundle()
            // The package name goes in the extras under package_name, since the call passes no
            // argument string.
            extra.putString("package_name", context.packageName)
            val result = client.call("read_channel", null, extra)
            val value = result?.getString("channelValue")
            MarketLogger.logger.i(simpleName, "queryAttribution :: channelValue = $value")
            if (TextUtils.isEmpty(value)) {
                return null
            }
            val resultJson = JSONObject(value!!)
            // A missing code becomes -1 and is treated as a failure, like any other non-zero code.
            val code = resultJson.optInt("code", -1) // 0 successful
            if (code != 0) {
                MarketLogger.logger.w(simpleName, "queryAttribution :: code = $code, message = ${resultJson.optString("message")}")
                return null
            }
            // The value is itself a JSON string nested inside the envelope.
            val jsonValue = resultJson.optString("value")
            if (TextUtils.isEmpty(jsonValue)) {
                return null
            }
            // A JSONException from parsing is caught below, so the result becomes null.
            val bean = parseInstallReferrer(jsonValue)
            MarketSdk.log("vivo查询到归因数据: taskId=${bean.taskId}, requestId=${bean.requestId}, channelId=${bean.channelId}, adId=${bean.adId}", true)
            return bean
        } catch (e: Exception) {
            MarketLogger.logger.w(simpleName, "queryAttribution :: exception = ${e.message}")
        } finally {
            try {
                if (client != null) {
                    if (Build.VERSION.SDK_INT >= 24) {
                        // Errors from release are swallowed so they cannot replace the value
                        // already being returned.
                        client.release()
                    } else {
                        client.release()
                    }
                }
            } catch (e: Exception) {
            }
        }
        return null
    }

    @Throws(JSONException::class)
    fun parseInstallReferrer(value: String): VivoAttributionBean {
        val bean = VivoAttributionBean()
        val json = JSONObject(value)
        bean.referrerClickTimestampSeconds = json.optString("referrer_click_timestamp_seconds")
        val referrer = json.optString("install_referrer")
        if (!TextUtils.isEmpty(referrer)) {
            // If decoding fails, the raw referrer is used. Decoding happens before the split, so
            // an encoded '&' or '=' inside a value becomes a separator.
            val decoded = try {
                URLDecoder.decode(referrer, "UTF-8")
            } catch (e: Exception) {
                referrer
            }
            // Example: "channel_id=7&task_id=9&x=1&bad" sets channelId "7" and taskId "9", ignores
            // "x", and skips "bad" because it has no '='. When a key repeats, the last value wins.
            decoded.split("&").forEach {
                val splitIndex = it.indexOf("=")
                // An index above 0 skips pairs with an empty key such as "=5"; a pair like
                // "ad_id=" still sets an empty value.
                if (splitIndex > 0) {
                    val key = it.substring(0, splitIndex)
                    val v = it.substring(splitIndex + 1)
                    when (key) {
                        "channel_id" -> {
                            bean.channelId = v
                        }

                        "task_id" -> {
                            bean.taskId = v
                        }

                        "request_id" -> {
                            bean.requestId = v
                        }

                        "ad_id" -> {
                            bean.adId = v
                        }
                    }
                }
            }
        }
        return bean
    }
}
