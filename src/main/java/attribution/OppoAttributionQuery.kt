/*
 * Asks the store's track provider for this app's install tracking data through a
 * ContentProviderClient call and maps the JSON reply into an OppoAttributionBean. The reply string
 * holds a status_code and two nested JSON strings, key_track_ref and ext, and each is parsed only
 * when non-empty. The client is released in finally on every path. Any exception is logged and
 * gives null.
 */
package attribution

import android.content.ContentProviderClient
import android.content.Context
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import androidx.annotation.WorkerThread
import com.daltavia.core.market.model.OppoAttributionBean
import market.sdk.MarketLogger
import market.sdk.MarketSdk
import org.json.JSONObject

/**
 * OPPO应用商店应用内部获取渠道值
 * */
object OppoAttributionQuery {
    val simpleName = javaClass.simpleName

    @WorkerThread
    fun queryAttribution(context: Context?): OppoAttributionBean? {
        if (context == null) {
            MarketLogger.logger.w(simpleName, "queryAttribution :: context is null")
            return null
        }
        var client: ContentProviderClient? = null
        try {
            // An unstable client keeps this process alive if the provider's process dies; the
            // failure shows up as an exception in the catch below instead.
            client = context.contentResolver.acquireUnstableContentProviderClient(Uri.parse("content://com.heytap.market.TrackProvider"))
            // A null client means no provider with this authority is installed.
            if (client == null) {
                MarketLogger.logger.w(simpleName, "queryAttribution :: client is null, oppo market not support")
                return null
            }
            // The call sends no argument and no extras; a null Bundle leads to a null string and a
            // return of null.
            val result = client.call("getTrackInfo", null, null)
            val jsonValue = result?.getString("key_track_info")
            MarketLogger.logger.i(simpleName, "queryAttribution :: key_track_info = $jsonValue")
            if (TextUtils.isEmpty(jsonValue)) {
                return null
            }

            val resultJson = JSONObject(jsonValue!!)
            // A missing status code becomes -1, and the bean is returned whatever the code is.
            val statusCode = resultJson.optInt("status_code", -1)
            val bean = OppoAttributionBean(statusCode = statusCode)
            val keyTrackRef = resultJson.optString("key_track_ref")
            if (!TextUtils.isEmpty(keyTrackRef)) {
                // key_track_ref is JSON held inside a string; if it is malformed, the exception
                // discards the whole result.
                val refJson = JSONObject(keyTrackRef)
                bean.adId = refJson.optString("adId")
                bean.trackId = refJson.optString("trackId")
            }
            val extJsonString = resultJson.optString("ext")
            if (!TextUtils.isEmpty(extJsonString)) {
                val extJson = JSONObject(extJsonString)
                bean.downloadStartTime = extJson.optString("download_start_time")
                bean.adSmartChannelId = extJson.optString("adSmartChannelId")
            }
            MarketSdk.log("OPPO查询到归因数据: statusCode=$statusCode, trackId=${bean.trackId}, adId=${bean.adId}, adSmartChannelId=${bean.adSmartChannelId}", true)
            return bean
        } catch (e: Exception) {
            MarketLogger.logger.w(simpleName, "queryAttribution :: exception = ${e.message}")
        } finally {
            // Errors from release are swallowed so they cannot replace the value already being
            // returned.
            try {
                if (client != null) {
                    if (Build.VERSION.SDK_INT >= 24) {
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
}
