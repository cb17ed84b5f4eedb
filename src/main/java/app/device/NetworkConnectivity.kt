/*
 * Reports whether any network is connected. It returns false for a null context and true when
 * ACCESS_NETWORK_STATE is denied on Android 6.0+; otherwise it scans every NetworkInfo.
 */
package app.device

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Build
import dns.httpdns.LoggerHolder

/**
 * 网络可用性检测
 */
object NetworkConnectivity {

    val tag = NetworkConnectivity::class.java.simpleName

    var connectedOverride = false

    /**
     * 检查网络是否可用
     */
    fun isNetworkConnected(context: Context?): Boolean {
        LoggerHolder.logger.i(tag, "isNetworkConnected()")
        if (context == null) {
            LoggerHolder.logger.d(tag, "isNetworkConnected :: context is null")
            return false
        }

        // Android 6.0+ 需要显式检查权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Permission is checked before the system service is queried, because reading network
            // info requires it.
            val hasPermission = context.checkSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE) == PackageManager.PERMISSION_GRANTED
            if (!hasPermission) {
                LoggerHolder.logger.d(tag, "isNetworkConnected :: no permission, treat as true")
                return true // 无权限时视为网络可用
            }
        }

        // A failed ConnectivityManager lookup yields null, which falls through to false.
        val networkInfos = try {
            (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).allNetworkInfo
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

        if (networkInfos != null) {
            // Returns true on the first connected network; an empty array gives false.
            for (networkInfo in networkInfos) {
                if (networkInfo.isConnected) {
                    return true
                }
            }
        }
        return false
    }
}
