/*
 * Reads attribution data for the running package from an app-market content provider and turns it
 * into beans. queryHuaweiCid queries the provider with the package name as a selection argument
 * and reads the first row's five columns through readStringAt. It returns an empty bean when the
 * context is null, no row comes back, or the query throws. queryReportAttribution builds on that
 * result: it parses the trackId column as JSON and splits its channel value into click and
 * campaign ids. Both query methods are marked for worker threads because they run a blocking
 * provider query.
 */
package attribution

import android.content.Context
import android.database.Cursor
import android.net.Uri
import androidx.annotation.WorkerThread
import com.daltavia.core.market.model.HuaweiAttributionBean
import com.daltavia.core.market.model.HuaweiReportAttributionBean
import market.sdk.MarketLogger
import market.sdk.MarketSdk
import org.json.JSONObject

/**
 * 从华为应用商店CommonData Provider读取归因数据：
 *  - cid
 *  - trackId
 * */
object HuaweiAttributionReader {
    private val TAG = HuaweiAttributionReader::class.java.simpleName
    /**
     * These are column positions in the first result row; trackId is read from the fifth column.
     */
    private val COLUMNS = object {
        var cidIndex = 0
        val columnTwo = 1
        val columnThree = 2
        val columnFour = 3
        val trackIdIndex = 4
    }

    /**
     * return an empty bean (referrer == null) when (1)not support, (2)no cid data or (3)query exception
     * */
    @WorkerThread
    fun queryHuaweiCid(context: Context?): HuaweiAttributionBean {
        if (context == null) {
            MarketLogger.getLogger().w(TAG, "getHuaweiCid :: context is empty")
            return HuaweiAttributionBean()
        }
        // The package name goes in as the selection arguments, while the selection itself is null.
        val pkgVal = arrayOf(context.packageName)
        val callUri = Uri.parse("content://com.huawei.appmarket.commondata/item/5")
        val resolver = context.contentResolver
        try {
            MarketLogger.getLogger().d(TAG, "getHuaweiCid :: querying cid")
            // use closes the cursor on every exit, including the early return inside the block.
            resolver.query(callUri, null, null, pkgVal, null).use { cursor ->
                if (cursor != null && cursor.count > 0) {
                    // Only the first row is read; any further rows are ignored.
                    cursor.moveToFirst()
                    val referrer: String? = readStringAt(cursor, COLUMNS.cidIndex)
                    val column2: String? = readStringAt(cursor, COLUMNS.columnTwo)
                    val column3: String? = readStringAt(cursor, COLUMNS.columnThree)
                    val column4: String? = readStringAt(cursor, COLUMNS.columnFour)
                    val trackId: String? = readStringAt(cursor, COLUMNS.trackIdIndex)
                    MarketLogger.getLogger().i(
                        TAG, "getHuaweiCid :: referrer=$referrer"
                    )
                    MarketSdk.getInstance().log(
                        "华为CID查询到归因数据: legacyCid=${referrer}, trackId=${trackId}",
                        true
                    )
                    return HuaweiAttributionBean(
                        referrer, column2, column3, column4, trackId
                    )
                } else {
                    MarketLogger.getLogger().w(
                        TAG, "getHuaweiCid :: referrer is null, no cid or not support"
                    )
                }
            }
        } catch (ex: java.lang.Exception) {
            MarketLogger.getLogger().w(
                TAG, "getHuweiCid :: get cid exception = ${ex.message}"
            )
            ex.printStackTrace()
        }
        // This is reached on the no-row path and after an exception; both yield an empty bean.
        return HuaweiAttributionBean()
    }

    /**
     * A negative index passes the guard, but getString then fails and the catch turns that into
     * null as well.
     */
    fun readStringAt(cursor: Cursor, index: Int): String? {
        var ret: String? = null
        try {
            // Guards on the row's column count rather than the cursor's row count, so an index
            // past the last column yields null.
            if (cursor.columnCount > index) ret = cursor.getString(index)
        } catch (ex: Exception) {
            // an unreadable column yields null
        }
        return ret
    }

    /**
     * 查询华为CID，从trackId提取上报归因所需的字段。
     */
    @WorkerThread
    fun queryReportAttribution(context: Context?): HuaweiReportAttributionBean? {
        val attributionBean = queryHuaweiCid(context)
        // A null or empty trackId ends the report path before any JSON parsing.
        if (attributionBean.trackId.isNullOrEmpty()) {
            MarketLogger.getLogger().w(TAG, "queryReportAttribution :: trackId empty, not support")
            return null
        }
        return try {
            val json = JSONObject(attributionBean.trackId)
            val channel = json.optString("channel")
            // The split is at the first underscore. "abc_123" gives clickId "abc" and campaignId
            // "123". "abc_" gives "abc" and null. "_123", a channel with no underscore, or a
            // missing channel (optString gives "") all give null for both.
            val index = channel.indexOf('_')
            val clickId = if (index > 0) channel.substring(0, index) else null
            val campaignId = if (index > 0 && index < channel.length - 1) channel.substring(index + 1) else null
            HuaweiReportAttributionBean(
                downloadTaskId = json.optString("callback"),
                activeTaskId = json.optString("taskid"),
                clickId = clickId,
                subTaskId = json.optString("subTaskId"),
                clickTime = attributionBean.clickTime,
                campaignId = campaignId
            )
        } catch (ex: Exception) {
            // A trackId that is not a valid JSON object lands here and makes the method return
            // null.
            MarketLogger.getLogger().w(TAG, "queryReportAttribution :: parse exception = ${ex.message}")
            null
        }
    }
}
