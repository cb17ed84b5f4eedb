/*
 * Returns true when Build.VERSION.SDK_INT is at least API level 28 (Android P).
 */
package app.common

import android.os.Build

/**
 * 用于检查当前设备的Android SDK版本
 */
object SdkVersionChecker {

    /**
     * 检查当前设备的API级别是否为Android P（API级别28）或更高
     *
     * @return 如果当前设备的API级别大于或等于28，则返回true；否则返回false。
     */
    fun isAndroidPOrLater(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
    }
}
