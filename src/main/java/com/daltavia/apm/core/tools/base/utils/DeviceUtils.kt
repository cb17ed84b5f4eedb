/*
 * Gathers device and app facts: telephony identifiers (IMEI, MEID, per-slot ids), the Wi-Fi MAC
 * address, Android ID, app version name, manufacturer, screen size and user agent. Most getters
 * catch exceptions and return an empty string, null or a fallback value. The telephony and MAC
 * getters first call checkHasPermission, which finds ContextCompat by reflection. The user agent
 * is stored through PreferenceUtils, so later calls skip the WebSettings lookup.
 */
package com.daltavia.apm.core.tools.base.utils

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Point
import android.net.wifi.WifiManager
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.view.WindowManager
import android.webkit.WebSettings
import java.net.NetworkInterface
import java.util.Collections

object DeviceUtils {
    private val TAG = DeviceUtils::class.java.simpleName
    /**
     * getMacAddress compares the Wi-Fi connection's address against this value to decide whether
     * to read wlan0 directly.
     */
    private const val marshmallowMacAddress = "02:00:00:00:00:00"

    private const val SHARED_PREF_EDITS_FILE = "telnolio"
    private const val SHARED_PREF_USER_AGENT_KEY = "telnolio.user.agent"
    private const val SHARED_PREF_REQUEST_TIME = "telnolio.request.time"
    private const val SHARED_PREF_REQUEST_TIME_RANDOM = "telnolio.request.time.random"
    private const val SHARED_PREF_DEVICE_ID_KEY = "telnolio.device.id"

    /**
     * 常用机型厂商
     */
    private val sManufacturer = object : ArrayList<String>() {
        // getManufacturer returns these spellings when Build.MANUFACTURER matches one of them,
        // ignoring case.
        init {
            add("HUAWEI")
            add("OPPO")
            add("vivo")
        }
    }

    /**
     * 校验权限
     */
    private fun checkHasPermission(context: Context, permission: String): Boolean {
        // Looks up ContextCompat in the support library first, then in AndroidX. If neither class
        // loads, the check returns true and callers go ahead.
        var perm: Class<*>? = null
        try {
            perm = Class.forName("android.support.v4.content.ContextCompat")
        } catch (ignore: Exception) {
        }
        try {
            if (perm == null) {
                perm = Class.forName("androidx.core.content.ContextCompat")
            }
        } catch (ignore: Exception) {
        }
        if (perm == null) {
            return true
        }
        try {
            val method = perm.getMethod(
                "checkSelfPermission", Context::class.java,
                String::class.java
            )
            // The static method is invoked with a null receiver. Any result other than
            // PERMISSION_GRANTED logs a manifest hint and returns false.
            val result = method.invoke(null, context, permission) as Int
            if (result != PackageManager.PERMISSION_GRANTED) {
                val message =
                    ("You can fix this by adding the following to your AndroidManifest.xml file:\n                       <uses-permission android:name=\"" +
                            permission + "\" />").trimIndent()
                ApmLogger.d(TAG, message)
                return false
            }
        } catch (ignore: Exception) {
            // Reflection or invocation failures are only logged, and the check then returns true.
            ApmLogger.d(TAG, ignore.toString())
        }
        return true
    }

    /**
     * Slot -1 reads deviceId, and slot -2 reads meid on API 26+. Any other slot calls
     * getDeviceId(slot) on API 23+ and returns empty below that, so -2 on API 23 to 25 is passed
     * as a slot index. Missing READ_PHONE_STATE or any exception gives an empty string.
     */
    private fun getDeviceID(context: Context, slot: Int): String {
        var imei = ""
        try {
            if (!checkHasPermission(
                    context,
                    Manifest.permission.READ_PHONE_STATE
                )
            ) {
                return ""
            }

            val tManager = context
                .getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            if (null != tManager) {
                when {
                    slot == -1 -> {
                        imei = tManager.deviceId
                    }
                    slot == -2 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
                        imei = tManager.meid
                    }
                    else -> {
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                            return imei
                        }
                        imei = tManager.getDeviceId(slot)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return imei
    }

    /**
     * 从wlan0网络接口读取MAC地址
     */
    private fun getMacAddressByInterface(): String? {
        // Returns null when no interface is named wlan0 (case ignored) or enumeration throws.
        // Returns an empty string when wlan0 has no hardware address.
        try {
            val all = Collections.list(NetworkInterface.getNetworkInterfaces())
            for (nif in all) {
                if (!nif.name.equals("wlan0", ignoreCase = true)) {
                    continue
                }
                val macBytes = nif.hardwareAddress
                    ?: return ""
                val res1 = StringBuilder()
                for (b in macBytes) {
                    // Each byte becomes two uppercase hex digits plus a colon, with negative bytes
                    // printed unsigned. Bytes 0x0A and 0xFF give "0A:FF:", and the trailing colon
                    // is then removed.
                    res1.append(String.format("%02X:", b))
                }
                if (res1.isNotEmpty()) {
                    res1.deleteCharAt(res1.length - 1)
                }
                return res1.toString()
            }
        } catch (ex: Exception) {
            //ignore
        }
        return null
    }

    /**
     * 获取AndroidID
     */
    @SuppressLint("HardwareIds")
    fun getAndroidID(context: Context): String {
        // Any exception from the settings lookup gives an empty string.
        return try {
            Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * 获取应用版本名称
     */
    fun getAppVersionName(context: Context?): String? {
        var versionName: String? = null
        try {
            val pm = context?.packageManager
            // A null context or package manager gives null, and a failed package lookup is caught
            // and also leaves the result null.
            val pi = if(context == null || pm == null){
                null
            }else{
                pm.getPackageInfo(context.packageName, 0)
            }
            if (pi != null) {
                versionName = pi.versionName
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return versionName
    }

    /**
     * 获取当前用户IMEI
     */
    @SuppressLint("MissingPermission", "HardwareIds")
    fun getIMEI(context: Context): String {
        var imei: String = ""
        try {
            if (!checkHasPermission(
                    context,
                    Manifest.permission.READ_PHONE_STATE
                )
            ) {
                return ""
            }

            val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            if (null != tm) {
                // Above API 28 the IMEI is read only with carrier privileges; otherwise a log line
                // is written and an empty string returned. API 26 to 28 use imei, and older
                // versions use deviceId.
                imei = when {
                    Build.VERSION.SDK_INT > Build.VERSION_CODES.P -> {
                        if (!tm.hasCarrierPrivileges()) {
                            // imei is inaccessible due to platform limitation, requires apk signed by carrier
                            ApmLogger.d(TAG, "Can not get IMEI info.")
                            return imei
                        } else {
                            tm.imei
                        }
                    }
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
                        tm.imei
                    }
                    else -> {
                        tm.deviceId
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return imei
    }

    /**
     * -1 selects the deviceId branch in getDeviceID.
     */
    fun getIMEIOld(context: Context): String {
        return getDeviceID(context, -1)
    }

    /**
     * -2 selects meid on API 26+ in getDeviceID, and is used as a slot index on older versions.
     */
    fun getMEID(context: Context): String {
        return getDeviceID(context, -2)
    }

    /**
     * 获取MacAddress
     */
    @SuppressLint("HardwareIds")
    fun getMacAddress(context: Context): String {
        var macAddress = ""
        // Missing ACCESS_WIFI_STATE gives an empty string before Wi-Fi is queried.
        try {
            if (!checkHasPermission(
                    context,
                    Manifest.permission.ACCESS_WIFI_STATE
                )
            ) {
                return ""
            }
            val wm = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
                    ?: return macAddress
            val winfo = wm.connectionInfo
            // When the connection reports marshmallowMacAddress, the wlan0 address is used
            // instead. If wlan0 cannot be read, the constant itself is returned.
            if (null != winfo && marshmallowMacAddress == winfo.macAddress) {
                var result: String? = null
                try {
                    result = getMacAddressByInterface()
                    return result ?: marshmallowMacAddress
                } catch (ignore: Exception) {
                }
                return marshmallowMacAddress
            }
            if (null != winfo && null != winfo.macAddress) {
                macAddress = winfo.macAddress
            }
        } catch (e: Exception) {
            // Any exception gives an empty string.
            return ""
        }
        return macAddress
    }

    fun getManufacturer(): String {
        val charSequence: CharSequence? = Build.MANUFACTURER

        // Trims characters at or below the space character from both ends, like String.trim. st
        // moves right past leading ones, then len moves left past trailing ones. For "  vivo ", st
        // stops at 2 and len at 5, giving "vivo". An all-blank value ends with st = len + 1 and
        // gives an empty string, and a null MANUFACTURER gives UNKNOWN.
        val manufacturer: String = if (charSequence != null) {
            var len = charSequence.length - 1
            var st = 0
            var left = false
            var leftArr = st <= len
            while (leftArr) {
                val index = if (left) len else st
                val match = charSequence[index] <= ' '
                if (!left) {
                    if (match) {
                        st++
                    } else {
                        left = true
                    }
                } else {
                    if (!match) {
                        break
                    }
                    len--
                }
                leftArr = st <= len
            }
            charSequence.subSequence(st, len + 1).toString()
        } else {
            "UNKNOWN"
        }
        try {
            if (!TextUtils.isEmpty(manufacturer)) {
                // A case-insensitive match returns the list's own spelling, so "Huawei" becomes
                // "HUAWEI" and "VIVO" becomes "vivo". Other names come back trimmed but otherwise
                // unchanged.
                for (item in sManufacturer) {
                    if (item.equals(manufacturer, ignoreCase = true)) {
                        return item
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return manufacturer
    }

    /**
     * 获取屏幕尺寸px，w,h
     */
    fun getScreenSize(context: Context): IntArray {
        // Index 0 holds the width and index 1 the height, in pixels. Both stay 0 if the lookup
        // throws and resources are null.
        val size = IntArray(2)
        try {
            val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val display = wm.defaultDisplay
            val rotation = display.rotation
            val point = Point()
            // API 17+ reports the full physical size with getRealSize, API 13+ the app area with
            // getSize, and older versions the display's width and height.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                display.getRealSize(point)
                size[0] = point.x
                size[1] = point.y
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
                display.getSize(point)
                size[0] = point.x
                size[1] = point.y
            } else {
                size[0] = display.width
                size[1] = display.height
            }
            // Rotations 1 and 3 are quarter turns, and swapping them gives the size in the
            // unrotated orientation. A real size of 2400x1080 at rotation 1 becomes [1080, 2400].
            if (rotation != 0 && rotation != 2) {
                val temp = size[0]
                size[0] = size[1]
                size[1] = temp
            }
        } catch (e: Exception) {
            // This fallback uses the display metrics as they are, without the rotation swap.
            if (context.resources != null) {
                val displayMetrics = context.resources.displayMetrics
                size[0] = displayMetrics.widthPixels
                size[1] = displayMetrics.heightPixels
            }
        }
        return size
    }

    fun getSlot(context: Context, slot: Int): String {
        return getDeviceID(context, slot)
    }

    /**
     * 获取用户代理
     */
    fun getUserAgent(context: Context?): String? {
        var userAgent: String?
        try {
            // A non-empty stored value is returned as it is, so the lookups below run only until
            // one of them yields a value.
            userAgent = PreferenceUtils.getString(
                SHARED_PREF_USER_AGENT_KEY
            )
            if (TextUtils.isEmpty(userAgent)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    try {
                        // The reflective lookup confirms that getDefaultUserAgent exists before
                        // the direct call. A failure is logged and falls through to the http.agent
                        // system property.
                        val settingsClass = Class.forName(
                            "android.webkit.WebSettings"
                        )
                        val getDefaultUserAgentMethod =
                            settingsClass.getMethod(
                                "getDefaultUserAgent",
                                Context::class.java
                            )
                        if (null != getDefaultUserAgentMethod) {
                            userAgent = WebSettings.getDefaultUserAgent(context)
                        }
                    } catch (e: Exception) {
                        ApmLogger.d(TAG, "WebSettings NoSuchMethod: getDefaultUserAgent")
                    }
                }
                if (TextUtils.isEmpty(userAgent)) {
                    userAgent = System.getProperty("http.agent")
                }
                // Only a non-empty result is stored, so an empty one is looked up again on the
                // next call.
                if (!TextUtils.isEmpty(userAgent)) {
                    PreferenceUtils.putString(
                        SHARED_PREF_USER_AGENT_KEY,
                        userAgent
                    )
                }
            }
        } catch (e: Exception) {
            // An exception from the stored-value read or write makes the result null.
            e.printStackTrace()
            return null
        }
        return userAgent
    }
}
