/*
 * Builds the shared device parameters for third-party attribution requests and reports which
 * source supplied the device id. It reads the user agent, OAID and Android ID, walks a fixed
 * fallback chain to pick one raw identifier, then MD5-hashes and upper-cases it. The result pairs
 * a map of device_id, android_id, oaid and URL-encoded ua with a label naming the chosen source.
 */
package app.market

import android.text.TextUtils
import app.coroutine2.OaidHelper
import app.util.Md5Util
import com.daltavia.base.common.utils.DeviceUtil
import market.sdk.MarketLogger
import market.sdk.MarketSdk
import java.net.URLEncoder
import java.util.Locale

object DeviceParamsBuilder {

    private val TAG: String = javaClass.simpleName

    /**
     * 构造三方归因参数
     * - ua: URL编码 (UTF-8)
     * - oaid / android_id
     * - 设备ID device_id: IMEI > 副卡 IMEI > MEID > OAID > android_id > UA > distinct id（以前缀开头时加前缀，取MD5，转大写）
     */
    fun buildParams(): Pair<HashMap<String, String>, String> {
        val context = MarketSdk.appContext

        // The ua value is already escaped when it goes into the map, for example spaces become +.
        val urlEncodedUa = URLEncoder.encode(DeviceUtil.getUserAgent(context), "UTF-8")

        // An empty OAID from DeviceUtil falls back to the value held by OaidHelper.
        val oaid = DeviceUtil.getOaid().ifEmpty {
            OaidHelper.instance.oaid
        }
        val androidId = DeviceUtil.getAndroidId(context)
        // 优先取主卡(slot 0)的 IMEI；失败再取副卡或其他
        val primaryImei = (DeviceUtil.getImeiForSlot(context, 0) ?: "") to ""
        // 如果获取不到 传UA的MD5
        var commonDeviceId: String = "Nimbus-Android-${DeviceUtil.getUserAgent(context)}"

        // Order tried: slot 0 IMEI, slot 1 IMEI, MEID, OAID, Android ID, user agent, distinct id;
        // the first non-empty one wins and type names it, and the user agent step keeps the
        // initial Nimbus-Android- plus UA string.
        var type: String
        if (!TextUtils.isEmpty(primaryImei.first)) {
            commonDeviceId = primaryImei.first
            type = "imei"
        } else {
            val secondaryImei = (DeviceUtil.getImeiForSlot(context, 1) ?: "") to ""
            if (!TextUtils.isEmpty(secondaryImei.first)) {
                commonDeviceId = secondaryImei.first
                type = "imei_secondary"
            } else {
                // 副卡也获取失败，依次尝试 MEID、OAID、android_id
                val meid = DeviceUtil.getMeid(context) ?: ""
                if (!TextUtils.isEmpty(meid)) {
                    type = "meid"
                    commonDeviceId = meid
                } else if (!TextUtils.isEmpty(oaid)) {
                    commonDeviceId = oaid
                    type = "oaid"
                } else if (!TextUtils.isEmpty(androidId)) {
                    commonDeviceId = androidId
                    type = "android_id"
                } else if (!TextUtils.isEmpty(DeviceUtil.getUserAgent(context))) {
                    // 原UA添加一个MD5 返回的结果统一为32位大写
                    type = "ua"
                } else {
                    MarketLogger.logger.e(TAG, "reportActiveImei :: getImei error, every thing is empty")
                    commonDeviceId = DeviceUtil.getDistinctId(context) ?: ""
                    type = "unknown"
                }
            }
        }
        // 补充前缀
        val prefix = DeviceUtil.getConfig().deviceIdPrefix
        // Only an identifier that already starts with the configured prefix gets the prefix again
        // in front of its hash; Locale.ROOT then keeps upper-casing independent of the device
        // language.
        val isStartWithPrefix = commonDeviceId.startsWith(prefix)
        val hashedDeviceId = if (isStartWithPrefix) {
            prefix + Md5Util.md5(commonDeviceId)
        } else {
            // Example: no IMEI or MEID but OAID abc without the prefix gives device_id as the
            // upper-cased MD5 of abc and type oaid.
            Md5Util.md5(commonDeviceId)
        }
        // 统一MD5 保证返回的结果为32位大写
        val deviceId = (hashedDeviceId ?: "").uppercase(Locale.ROOT)
        val params = hashMapOf(
            "device_id" to deviceId,
            "android_id" to androidId,
            "oaid" to oaid,
            "ua" to urlEncodedUa,
        )
        return params to type
    }
}
