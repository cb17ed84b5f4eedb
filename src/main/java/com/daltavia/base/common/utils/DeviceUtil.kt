/*
 * Gathers device identifiers: brand, IMEI, MEID, Android ID, OAID, MAC address, user agent, and a
 * combined hardware ID that tries them in turn. Each IMEI, MEID, Android ID and hardware-ID lookup
 * runs inside a getOrCreate block on its own holder field. The Android ID and user agent are also
 * kept in the not-clear key-value store, and the distinct ID is kept in a private file, so they
 * persist across runs. The shared config decides whether IMEI and MEID queries below Android 10
 * return that file-backed distinct ID instead of asking telephony.
 */
package com.daltavia.base.common.utils

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.webkit.WebSettings
import androidx.annotation.RestrictTo
import androidx.core.content.ContextCompat
import device2.Device
import device2.GenericDevice
import device2.VivoDevice
import device2.XiaomiDevice
import app.storage4.KvStoreManager
import app.logging4.LogChannels
import app.text.filterPrintable
import app.util.AppInfo
import app.util.OaidHelper
import java.io.File
import java.util.UUID

@SuppressLint("HardwareIds", "PrivateApi")
object DeviceUtil {
    internal val TAG = DeviceUtil::class.java.simpleName

    /**
     * Per-identifier holders read through getOrCreate; IMEI and MEID each have a separate holder
     * for slot 1, and every other slot number shares the slot-0 holder.
     */
    @Volatile
    private var mCachedHwUuid = LazilyMutable("")
    @Volatile
    private var mCachedImei = LazilyMutable("")
    private var mCachedImei1 = LazilyMutable("")
    @Volatile
    private var mCachedMeid = LazilyMutable("")
    @Volatile
    private var mCachedMeid1 = LazilyMutable("")
    @Volatile
    private var mCachedAndroidId = LazilyMutable("")
    @Volatile
    private var mCachedRootState = LazilyMutable(0)
    @Volatile
    private var mCachedSerial = LazilyMutable("examplenotfind")

    /**
     * Created once when the object initialises; the three delegate flags below only test its
     * runtime type.
     */
    @RestrictTo
    private val delegateDevice = Device.createDevice()

    /**
     * 初始化 OAID
     *
     * @param context Activity / Application Context
     * @param cert 可传，也可不传
     */
    @JvmStatic
    fun initOaid(
        context: Context,
        cert: String = "",
        callback: ((String, Int, Int, String, String?, String) -> Unit)? = null
    ) {
        LogChannels.COMMON.i(TAG, "initOaid :: cert_len = ${cert.length}")
        // A null callback is replaced by a no-op lambda so the helper always receives a function.
        OaidHelper.init(context, cert, callback ?: { _, _, _, _, _, _ -> })
    }

    /**
     * 设备 ID 配置：enableFakeId 为 true 时，IMEI / MEID 以伪造 ID 代替
     */
    data class Config(
        val enableFakeId: Boolean = true,
        val fakeIdPrefix: String = "yduuid"
    )


    /**
     * Resolved against the app's private files directory by getDistinctId.
     */
    private val DISTINCT_ID_FILE = "yd_distinct_id.txt"
    /**
     * Defaults to enableFakeId = true, so below Android 10 the IMEI and MEID calls return the
     * distinct ID rather than querying telephony.
     */
    private var config: Config = Config()


    /* --- METHOD --- */

    @JvmStatic
    fun getBrand(): String {
        val brand = Build.BRAND
        // Falls back to other_brand when filtering leaves nothing, so callers always get a
        // non-empty string.
        return filterPrintable(brand).let { if (it.isEmpty()) "other_brand" else it }
    }

    /**
     * 获取卡槽 0 的 IMEI
     *
     * android permission.READ_PHONE_STATE
     * @return null=无权限或TM异常; ""=无法获取IMEI
     */
    @JvmStatic
    fun getImei(context: Context?): String? = getImeiForSlot(context, 0)

    /**
     * 获取 IMEI
     *
     * android permission.READ_PHONE_STATE
     * @return null=无权限或TM异常; ""=无法获取IMEI
     */
    @JvmStatic
    fun getImeiForSlot(context: Context?, slot: Int): String? =
        (if (slot == 1) mCachedImei1 else mCachedImei)
            .getOrCreate {

                val TAG = getTag()
                val version = Build.VERSION.SDK_INT
                // Android 10 and above returns an empty string before the fake-ID check, so on
                // those versions the config has no effect and telephony is never queried.
                if (version >= Build.VERSION_CODES.Q) {
                    LogChannels.COMMON.v(TAG, "getIMEI :: not support ${Build.VERSION_CODES.Q}")
                    return@getOrCreate ""
                } else {
                    val config = getConfig()
                    // With fake IDs enabled the lookup ends here, ahead of the null-context and
                    // permission checks; getDistinctId copes with a null context.
                    if (config.enableFakeId) {
                        val fakeId = getDistinctId(context)
                        LogChannels.COMMON.w(TAG, "getIMEI :: device id is disabled, fakeId = $fakeId")
                        return@getOrCreate fakeId
                    }
                }
                var imei = ""
                // Null means no context, no permission or no TelephonyManager; an empty string
                // means the query ran but found nothing.
                if (context == null) {
                    LogChannels.COMMON.v(TAG, "getIMEI :: conte is null")
                    return@getOrCreate null
                } else if (version >= Build.VERSION_CODES.M) {
                    val hasPerm =
                        ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
                    if (hasPerm != PackageManager.PERMISSION_GRANTED) {
                        LogChannels.COMMON.v(TAG, "getIMEI :: no permission")
                        return@getOrCreate null
                    }
                }
                val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
                if (tm == null) {
                    LogChannels.COMMON.v(TAG, "getIMEI :: tm is null")
                    return@getOrCreate null
                }

                // Android 8.0+ uses getImei(slot), 6.0 to 7.1 GSM phones use getDeviceId(slot),
                // and everything else tries getImei(slot) by reflection, leaving the empty string
                // if that call fails.
                if (version >= Build.VERSION_CODES.O) { // 8.0
                    imei = tm.getImei(slot) ?: ""
                } else if (version >= Build.VERSION_CODES.M && tm.phoneType == TelephonyManager.PHONE_TYPE_GSM) { // 6.0
                    imei = tm.getDeviceId(slot) ?: ""
                } else {
                    try {
                        // 通过反射调用 getImei(slot)
                        imei = tm.javaClass.getMethod("getImei", Int::class.javaPrimitiveType)
                            .invoke(tm, slot) as? String ?: ""
                    } catch (e: Exception) {
                        LogChannels.COMMON.e(TAG, "getIMEI :: unable to get IMEI using Reflection")
                        e.printStackTrace(System.err)
                    }
                }
                LogChannels.COMMON.i(TAG, "getIMEI :: slot = $slot, imei = $imei")
                imei
            }

    /**
     * 获取MEID
     *
     * android permission.READ_PHONE_STATE
     * @return null=无权限或TM异常; ""=无法获取MEID
     */
    @JvmStatic
    fun getMeid(context: Context?, slot: Int): String? =
        (if (slot == 1) mCachedMeid1 else mCachedMeid).getOrCreate {

            val TAG = getTag()
            val version = Build.VERSION.SDK_INT
            if (version >= Build.VERSION_CODES.Q) {
                LogChannels.COMMON.v(TAG, "getMeid :: not support")
                return@getOrCreate ""
            } else {
                val config = getConfig()
                if (config.enableFakeId) {
                    val fakeId = getDistinctId(context)
                    LogChannels.COMMON.w(TAG, "getMeid :: device id is disabled, fakeId = $fakeId")
                    return@getOrCreate fakeId
                }
            }
            // Same null-versus-empty contract as the IMEI lookup: null for a missing context, a
            // missing permission or a missing TelephonyManager.
            if (context == null) {
                LogChannels.COMMON.v(TAG, "getMeid :: context is null")
                return@getOrCreate null
            } else if (version >= Build.VERSION_CODES.M) {
                val hasPerm =
                    ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
                if (hasPerm != PackageManager.PERMISSION_GRANTED) {
                    LogChannels.COMMON.v(TAG, "getMeid :: no permission")
                    return@getOrCreate null
                }
            }
            val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
            if (tm == null) {
                LogChannels.COMMON.v(TAG, "getMeid :: tm is null")
                return@getOrCreate null
            }
            var meid = ""

            try {
                // Android 8.0+ asks getMeid(slot); older CDMA phones read the device ID (per slot
                // from 6.0); other phones read the ril.cdma.meid system property; any exception
                // leaves meid empty.
                if (version >= Build.VERSION_CODES.O) {
                    meid = tm.getMeid(slot) ?: ""
                } else if (tm.phoneType == TelephonyManager.PHONE_TYPE_CDMA) {
                    LogChannels.COMMON.d(TAG, "getMeid :: phone is CDMA")
                    meid = (if (version >= Build.VERSION_CODES.M) {
                        tm.getDeviceId(slot)
                    } else {
                        tm.deviceId
                    }) ?: ""
                } else {
                    meid = getMeidFromReflection() ?: ""
                }
            } catch (e: Exception) {
                LogChannels.COMMON.e(TAG, "getMeid :: exception while get meid")
                e.printStackTrace(System.err)
            }
            LogChannels.COMMON.i(TAG, "getMeid :: meid = $meid")
            meid
        }

    /**
     * 通过系统属性 ril.cdma.meid 获得 MEID
     */
    private fun getMeidFromReflection(): String? {
        val TAG = getTag()
        LogChannels.COMMON.v(TAG, "getMeidFromReflection :: call reflection method")
        return try {
            val clz = Class.forName("android.os.SystemProperties")
            val method = clz.getMethod("get", String::class.java, String::class.java)

            // The empty default makes an unset property come back as an empty string; null is
            // returned only when the reflective call throws.
            method.invoke(null, "ril.cdma.meid", "") as String
        } catch (e: Exception) {
            LogChannels.COMMON.e(TAG, "unable to meid from reflection")
            e.printStackTrace(System.err)
            null
        }
    }

    /**
     * 获取MAC地址，通过 NetworkUtil
     */
    @JvmStatic
    fun getMacAddress(): String? {
        return NetworkUtil.getMacAddress()
    }

    /**
     * 获取 OAID
     */
    @JvmStatic
    fun getOaid(): String? = OaidHelper.getOaid()

    /**
     * 获取系统版本号（Build.VERSION.RELEASE）
     */
    @JvmStatic
    fun getRelease(): String = Build.VERSION.RELEASE

    @JvmStatic
    fun getAndroidId(context: Context?): String? {

        return mCachedAndroidId.getOrCreate {

            val TAG = getTag()
            if (context == null) {
                return@getOrCreate null
            }
            // A value already saved in the not-clear store wins over a fresh Settings read, so
            // once stored the same ID keeps being returned.
            val cached = KvStoreManager.getNotClearStore().getString("pref_android_id_key")
            if (!cached.isNullOrEmpty()) {
                LogChannels.COMMON.v(TAG, "getAndroidId :: hit pref cache, id = $cached")
                return@getOrCreate cached
            }
            var id = ""
            try {
                id = Settings.System.getString(context.contentResolver, Settings.Secure.ANDROID_ID)  ?: ""
            } catch (e: Exception) {
                LogChannels.COMMON.e(TAG, "getAndroidId :: unable to get Android_Id")
                e.printStackTrace(System.err)
            }
            // Only a non-empty ID is saved, so a failed or empty read is attempted again on a
            // later call that reaches this block.
            if (id.isNotEmpty()) {
                KvStoreManager.getNotClearStore().putString("pref_android_id_key", id)
            }
            LogChannels.COMMON.i(TAG, "getAndroidId :: id = $id")
            id
        }
    }

    /**
     * 依次尝试 IMEI、MEID、OAID、Android ID、MAC 地址，都取不到时用 UA 拼接
     */
    @JvmStatic
    fun getHwUuid(context: Context?): String? {

        return mCachedHwUuid.getOrCreate {

            val TAG = getTag()
            if (context == null) {
                return@getOrCreate null
            }
            // Example: below Android 10 with the default config, getImei returns the distinct ID,
            // so that fake ID is the result with type imei; on Android 10+ IMEI and MEID are empty
            // and the chain moves on to OAID, Android ID, MAC and finally the user agent.
            var id: String? = getImei(context)
            var type: String? = "imei"
            // A MEID hit keeps type as imei, and each later source is tried only when the previous
            // one is null or blank.
            if (TextUtils.isEmpty(id)) {
                id = getMeid(context, 0)
                if (id.isNullOrBlank()) {
                    id = getOaid()
                    type = "oaid"
                    if (id.isNullOrBlank()) {
                        id = getAndroidId(context)
                        type = "android_id"
                        if (id.isNullOrBlank()) {
                            id = getMacAddress()
                            type = "mac-wlan0"
                            if (id.isNullOrBlank()) {
                                // The last step always gives a non-null value because the prefix
                                // is concatenated even when the user agent is empty.
                                id = "Example-Android-" + getUserAgent(context)
                                type = "ua"
                            }
                        }
                    }
                }
            }
            LogChannels.COMMON.i(TAG, "getHwUuid :: id = $id, type = $type")
            id
        }
    }

    @JvmStatic
    fun getUserAgent(context: Context?): String? {
        // Returns an empty string rather than null for a null context; every other path also
        // returns a non-null string.
        if (context == null) {
            return ""
        }
        var ua = ""
        try {
            // A stored value is used as it is; only when the store returns null is the WebView
            // default fetched and saved, and any exception leaves ua empty.
            ua = KvStoreManager.getNotClearStore()
                .getString("pref_user_agent_key") ?: WebSettings.getDefaultUserAgent(context).also {
                KvStoreManager.getNotClearStore().putString("pref_user_agent_key", it)
            }
        } catch (e: Exception) {
            // 获取失败时改用下方拼接的 UA
        }
        ua = filterPrintable(ua)
        // An empty result after filtering falls through to a built string of the form /versionName
        // (Linux; Android release; manufacturer Build/id, with the version segment omitted when
        // the version name is empty.
        if (!TextUtils.isEmpty(ua)) {
            LogChannels.COMMON.i(getTag(), "getUserAgent :: ua = $ua")
            return ua
        }
        val builder = StringBuilder()
        val versionName = AppInfo.getVersionName(context)
        if (!TextUtils.isEmpty(versionName)) {
            builder.append("/")
            builder.append(versionName)
        }
        builder.append(" (Linux; Android ").append(Build.VERSION.RELEASE).append(";").append(" ")
            .append(Build.MANUFACTURER).append(" Build/").append(Build.ID)
        // The built string is not saved, so it is rebuilt on each call while neither the stored
        // value nor the WebView value is available.
        ua = filterPrintable(builder.toString())
        LogChannels.COMMON.i(TAG, "getUserAgent :: custom ua = $ua")
        return ua
    }

    @JvmStatic
    fun getDistinctId(context: Context?): String {
        // A new fake ID is generated and logged on every call, but it is returned only when the
        // context is null or the file is missing, blank or unreadable; otherwise the file's text
        // is returned.
        val fakeId = generateFakeId()
        // Nothing is persisted without a context, so successive null-context calls return
        // different IDs.
        context ?: return fakeId
        return try {
            val f = File(context.filesDir, DISTINCT_ID_FILE)
            if (f.exists()) {
                val text = f.readText()
                if (text.isBlank()) {
                    f.writeText(fakeId)
                    fakeId
                } else text
            } else {
                f.writeText(fakeId)
                fakeId
            }
        } catch (e: Exception) {
            // A read or write failure returns the fresh ID without saving it, so the next call may
            // return another one.
            fakeId
        }
    }

    /**
     * Each flag is recomputed from the single delegate's type on every read.
     */
    @JvmStatic
    val isFirstDelegate get() = delegateDevice is XiaomiDevice

    @JvmStatic
    val isSecondDelegate get() = delegateDevice is VivoDevice

    @JvmStatic
    val isThirdDelegate get() = delegateDevice is GenericDevice

    // -------------------------------------------------------------------------------------------

    fun getConfig() = config

    fun getTag(): String = TAG

    /**
     * Example: the default prefix yduuid plus a random UUID with its four hyphens removed gives 6
     * + 32 = 38 characters.
     */
    fun generateFakeId(): String {
        return (config.fakeIdPrefix + UUID.randomUUID().toString().replace("-", "")).also { id ->
            LogChannels.COMMON.i(getTag(), "generateFakeId :: id = $id")
        }
    }
}
