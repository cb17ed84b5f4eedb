/*
 * Reads this app's attribution record from the installing store's content provider and turns it
 * into a HonorAttributionBean. queryAttribution takes the first row of the cursor and reads it by
 * column position through readColumn. Column 4 holds the status code, and column 3 is parsed as
 * JSON for the ad fields only when that code is 0. A null context, a failed query, an empty
 * cursor, too few columns or bad JSON is logged and gives null. The method is marked for a worker
 * thread because it makes a blocking provider query.
 */
package attribution

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.text.TextUtils
import androidx.annotation.WorkerThread
import com.daltavia.core.market.model.HonorAttributionBean
import market.sdk.MarketLogger
import market.sdk.MarketSdk
import org.json.JSONObject

/**
 * 荣耀渠道归因数据查询
 * */
object HonorAttributionQuery {

    /**
     * Log tag for every message from this object.
     */
    val simpleName = javaClass.simpleName

    @WorkerThread
    fun queryAttribution(context: Context?): HonorAttributionBean? {
        if (context == null) {
            MarketLogger.logger.w(simpleName, "queryAttribution :: context is null")
            return null
        }
        // A query exception returns null at once; a null cursor from query is handled further
        // down.
        val cursor = try {
            val uri = Uri.parse("content://com.hihonor.appmarket.commondata/item/wisepackage")
            // The package name is passed as a selection argument with a null selection, so the
            // provider decides how to match it.
            context.contentResolver.query(uri, null, null, arrayOf(context.packageName), null)
        } catch (e: Exception) {
            MarketLogger.logger.w(simpleName, "queryAttribution :: exception = ${e.message}")
            return null
        }
        try {
            // use closes the cursor on every return and exception path, and it also accepts a null
            // cursor.
            cursor.use {
                if (cursor != null && cursor.count > 0) {
                    cursor.moveToFirst()
                    // Index 4 is the highest column read, so the row needs at least five columns;
                    // exactly four is rejected.
                    if (cursor.columnCount <= 4) {
                        MarketLogger.logger.w(simpleName, "queryAttribution :: columnCount not enough = ${cursor.columnCount}")
                        return null
                    }
                    val wiseParams = readColumn(cursor, 0)
                    val key = readColumn(cursor, 2)
                    val cacheInfo = readColumn(cursor, 3)

                    var message = readColumn(cursor, 4)
                    // A null or non-numeric value becomes -1; for example "0" gives 0 and "abc"
                    // gives -1.
                    var code = message?.toIntOrNull() ?: -1
                    MarketLogger.logger.i(simpleName, "queryAttribution :: code = $code, wiseParams = $cacheInfo")
                    val bean = HonorAttributionBean(code = code, wiseParams = wiseParams, key = key)
                    // With any other code, or empty cache info, the bean still returns carrying
                    // code, wiseParams and key, so callers can inspect the code.
                    if (code == 0 && !TextUtils.isEmpty(cacheInfo)) {
                        // Malformed JSON throws here and is caught below, so the whole result
                        // becomes null.
                        val json = JSONObject(cacheInfo!!)
                        bean.callback = json.optString("trackId")
                        bean.aid = json.optString("adCampaignId")
                        bean.cid = json.optString("adGroupId")
                        // itgSctChannel 格式为 marketType_accountId
                        val itgSctChannel = json.optString("itgSctChannel")
                        val splitIndex = itgSctChannel.indexOf('_')
                        // Example: "12_3456" splits at index 2 into marketType "12" and accountId
                        // "3456". "_abc", "abc_" or a string with no underscore leaves both unset.
                        if (splitIndex > 0 && splitIndex < itgSctChannel.length - 1) {
                            bean.marketType = itgSctChannel.substring(0, splitIndex)
                            bean.accountId = itgSctChannel.substring(splitIndex + 1)
                        }
                        MarketSdk.log("荣耀查询到归因数据: callback=${bean.callback}, aid=${bean.aid}, cid=${bean.cid}, marketType=${bean.marketType}, accountId=${bean.accountId}", true)
                    }
                    return bean
                } else {
                    // Both a null cursor and one with zero rows end here and return null.
                    MarketLogger.logger.w(simpleName, "queryAttribution :: cursor empty, honor store not support")
                }
            }
        } catch (e: Exception) {
            MarketLogger.logger.w(simpleName, "queryAttribution :: exception = ${e.message}")
        }
        return null
    }

    /**
     * Gives null when the index is past the last column or getString throws, so callers never see
     * an exception from a single column.
     */
    fun readColumn(cursor: Cursor, index: Int): String? {
        return try {
            if (cursor.columnCount > index) {
                cursor.getString(index)
            } else {
               null
            }
        } catch (e: Exception) {
            null
        }
    }
}
