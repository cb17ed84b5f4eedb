/*
 * Reads Android system properties and classifies the device's ROM for status-bar handling. On
 * Android 8.0 and later a property comes from running getprop, earlier from parsing build.prop in
 * the system directory through BuildProp. The MIUI checks parse ro.miui.ui.version.code from that,
 * while the Flyme check reads Build.DISPLAY. getRomType combines these into the code that
 * StatusBarUtil.setStatusBarLightMode switches on.
 */
package app.player.util

import android.os.Build
import android.os.Environment
import android.text.TextUtils
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStreamReader
import java.util.Properties

/**
 * 系统属性工具类。
 */
object RomUtils {
    val TAG = this::class.java.simpleName

    fun isMarshmallowOrLater(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
    }

    fun getSystemProperty(propName: String): String? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getSystemPropertyUp26(propName)
        } else {
            getSystemPropertyBelow26(propName)
        }
    }

    fun getRomType(): Int {
        // Order matters: the MIUI 5 test runs first, so version code "5" gives 3 and only exactly
        // 4 reaches the MIUI 4 branch to give 1; any other device gives 2 on Flyme 4+, else 3 on
        // Android 6.0+, else 4.
        return when {
            isMiuiVersionAtLeast5() -> 3 // MIUI 5 及以上版本
            isMiuiVersionAtLeast4() -> 1 // MIUI 4 及以上版本
            isFlyme() -> 2
            isMarshmallowOrLater() -> 3
            else -> 4
        }
    }

    /**
     * 判断是否miui系统，以及版本是否是4以上
     *
     * @return 是否
     */
    fun isMiuiVersionAtLeast4(): Boolean {
        val version = getSystemProperty("ro.miui.ui.version.code")
        // A missing, blank or non-numeric value counts as false; toInt failures are swallowed by
        // the catch below.
        if (version == null || version.isBlank()) return false
        try {
            if (version.toInt() >= 4) return true
        } catch (ignored: Exception) {
        }
        return false
    }

    /**
     * 判断是否miui系统，以及版本是否是5以上
     *
     * @return 是否
     */
    fun isMiuiVersionAtLeast5(): Boolean {
        val version = getSystemProperty("ro.miui.ui.version.code")
        if (version == null || version.isBlank()) return false
        try {
            if (version.toInt() >= 5) return true
        } catch (ignored: Exception) {
        }
        return false
    }

    /**
     * 判断是否是魅族系统,返回版本是否是4.x以上
     *
     * @return 是否
     */
    fun isFlyme(): Boolean {
        val displayId = Build.DISPLAY
        if (!TextUtils.isEmpty(displayId)) {
            if (displayId.contains("Flyme")) {
                val displays = Regex(" ").split(displayId, 0).toTypedArray()
                for (display in displays) {
                    val isFlyme4 = Regex("^[4-9]\\.(\\d+\\.)+\\S*").matches(display)
                    if (isFlyme4) return true
                }
            }
        }
        return false
    }

    /**
     * Android 8.0 之前的属性获取方式：读取系统目录下的 build.prop。
     */
    fun getSystemPropertyBelow26(propName: String): String {
        var line = ""
        try {
            // A key absent from build.prop becomes the text "null" here, which the MIUI checks
            // then fail to parse and treat as false; an IOException is only printed, leaving line
            // empty.
            line = BuildProp().getProperty(propName).toString()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        Logger.logDebug(TAG, "getSystemPropertyDown26 line == $line")
        return line
    }

    /**
     * 通过命令行获取属性信息
     *
     */
    fun getSystemPropertyUp26(propName: String): String? {
        var line: String? = null
        var input: BufferedReader? = null
        try {
            val p = Runtime.getRuntime().exec("getprop $propName")
            input = BufferedReader(InputStreamReader(p.inputStream), 1024)
            // Only the first line of getprop's output is used as the value.
            line = input.readLine()
            input.close()
        } catch (ex: IOException) {
            return null
        } finally {
            if (input != null) {
                try {
                    input.close()
                } catch (e: IOException) {
                }
            }
        }
        Logger.logDebug(TAG, "getSystemPropertyUp26 line == $line")
        return line
    }

    class BuildProp @Throws(IOException::class) constructor() {
        var props: Properties? = null

        fun getProperty(name: String): String? {
            var value: String? = null
            val properties = props
            if (properties != null) value = properties.getProperty(name)
            return value
        }

        init {
            val properties = Properties()
            // The file is read once per BuildProp instance, and use closes the stream even when
            // loading throws.
            FileInputStream(File(Environment.getRootDirectory(), "build.prop")).use { properties.load(it) }
            props = properties
        }
    }
}
