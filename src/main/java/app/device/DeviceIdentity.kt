/*
 * Keeps device identifiers in shared mutable fields and turns them into a cached, encrypted
 * signature. sign() calls buildDeviceInfoJson(), which fills each null or empty identifier, picks
 * an IMEI fallback and serialises the fields to JSON. That JSON is AES-encrypted with
 * NativeKeyStore keys and reduced to printable characters. reset() clears the identifiers but not
 * the cached signature, so the next build re-reads them.
 */
package app.device

import android.text.TextUtils
import app.text.filterPrintable
import app.util.AesCipher
import com.daltavia.base.common.utils.DeviceUtil
import com.daltavia.base.common.utils.NativeKeyStore
import dns.httpdns.AliyunDns as CoreModule
import dns.httpdns.LoggerHolder
import org.json.JSONObject

/**
 * 设备标识与签名管理
 */
object DeviceIdentity {

    val tag = DeviceIdentity::class.java.simpleName

    var androidId: String? = null
    var cachedSign: String = ""
    var cachedSignSource: String = ""
    var clientId: String? = null
    var imei: String? = null
    var imei2: String? = null
    var oaid: String? = null
    var meid: String? = null

    @JvmStatic
    fun reset() {
        LoggerHolder.logger.i(tag, "reset ::")
        androidId = null
        imei = null
        imei2 = null
        oaid = null
        meid = null
        clientId = null
    }

    @JvmStatic
    fun sign(): String {
        var sign: String
        var source: String
        var secret: String
        var iv: String
        var signData: String
        var signSource = buildDeviceInfoJson()
        // Re-signs only when nothing is cached or the freshly built JSON differs from the one last
        // signed, so any identifier change produces a new signature.
        if (cachedSign.isBlank() || signSource != cachedSignSource) {
            source = NativeKeyStore.getSignerKey()
            secret = NativeKeyStore.getSignerIv()
            // Encrypts the JSON with the signer key and IV, then strips the output to printable
            // characters.
            iv = AesCipher.encryptWithKey(signSource, source, secret)
            signData = filterPrintable(iv)
            // Source and signature are stored together so the comparison above always checks
            // against the JSON that produced the cached value.
            cachedSignSource = signSource
            cachedSign = signData
            sign = signData
            LoggerHolder.logger.v(tag, "sign :: sign : re-sign : field = $signSource, sign = $sign")
        } else {
            sign = cachedSign
            LoggerHolder.logger.v(tag, "sign :: sign : using cache : sign = $sign")
        }
        return sign
    }

    fun buildDeviceInfoJson(): String {
        var json = ""
        try {
            // The `?.isEmpty() != false` test is true for both null and empty, so each lookup only
            // fills missing values, which then persist until reset().
            if (clientId?.isEmpty() != false) {
                this.clientId = "Example-Android-" + DeviceUtil.getUserAgent(CoreModule.context)
            }
            if (androidId?.isEmpty() != false) {
                this.androidId = DeviceUtil.getAndroidId(CoreModule.context)
            }
            if (oaid?.isEmpty() != false) {
                // The OAID from the global headers takes priority, and DeviceUtil is used only
                // when that value is missing.
                oaid = CoreModule.config.featureConfig.getGlobalHeaders().getOaid()
                if (oaid?.isEmpty() != false) {
                    oaid = DeviceUtil.getOaid()
                }
            }
            if (meid?.isEmpty() != false) {
                meid = DeviceUtil.getMeid(CoreModule.context, 0)
            }
            val currentImei = imei
            // A numeric IMEI that is already set is kept, except that it is replaced by OAID when
            // it equals androidId or clientId, which the fallback chain below can produce.
            if (!currentImei.isNullOrEmpty() && TextUtils.isDigitsOnly(currentImei)) {
                // 已有的数字 IMEI 与 Android ID 或客户端标识相同时，改用 OAID
                if ((currentImei == androidId || currentImei == clientId) && oaid?.isEmpty() == false) {
                    imei = oaid
                }
            } else {
                // A missing or non-numeric IMEI is re-read from slot 0 on every call. If that is
                // empty, it falls back to MEID, OAID, Android ID, then clientId. Example: no IMEI,
                // no MEID and OAID "abc" give imei = "abc".
                imei = DeviceUtil.getImeiForSlot(CoreModule.context, 0)
                if (imei?.isEmpty() != false) {
                    if (meid?.isEmpty() == false) {
                        imei = meid
                    } else if (oaid?.isEmpty() == false) {
                        imei = oaid
                    } else if (androidId?.isEmpty() == false) {
                        imei = androidId
                    } else if (clientId?.isEmpty() == false) {
                        imei = clientId
                    }
                }
            }
            if (imei2?.isEmpty() != false) {
                imei2 = DeviceUtil.getImeiForSlot(CoreModule.context, 1)
            }
            json = JSONObject(
                mapOf(
                    "IMEI" to imei,
                    "IMEI1" to imei2,
                    "MEID" to meid,
                    "OAID" to oaid,
                    "Android-Id" to androidId,
                    "Latitude" to "",
                    "Longitude" to ""
                )
            ).toString()
        } catch (e: Exception) {
            // Any exception leaves json empty, so sign() encrypts an empty string; fields set
            // before the failure stay cached.
            LoggerHolder.logger.e(tag, "getFs: exp = ${e.message}")
        }
        return json
    }
}
