/*
 * Reports whether the device currently has a network connection. On API 23 and above, it asks for
 * the active network's capabilities and accepts Wi-Fi, cellular, ethernet or VPN transport. On
 * older versions, it relies on the deprecated NetworkInfo.isConnected. Any exception thrown along
 * either path makes the result false.
 */
package app.util2

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Build

object NetworkUtil {
    fun isNetworkConnected(context: Context?): Boolean {

        try {
            val systemService = context?.getSystemService(Context.CONNECTIVITY_SERVICE)
            // With a null context, systemService is null and this cast throws; the catch below
            // then turns that into false.
            val connectivityManager = systemService as ConnectivityManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // No active network, or no capabilities for it, means there is no connection.
                val activeNetworkInfo = (connectivityManager.activeNetwork ?: return false)
                val networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetworkInfo)
                    ?: return false
                val hasWifi = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                val hasCellular = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                val hasEthernet = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                val hasVpn = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
                // An active network that uses only some other transport, such as Bluetooth, counts
                // as not connected here.
                if (!hasWifi && !hasCellular && !hasEthernet && !hasVpn) {
                    return false
                }
            } else {
                // Below API 23, a missing active NetworkInfo also means there is no connection.
                var networkInfo: NetworkInfo? = connectivityManager.activeNetworkInfo
                networkInfo = networkInfo ?: return false
                // 如果当前的网络连接成功并且网络连接可用
                val isConnected = (networkInfo.isConnected)
                if (!isConnected) {
                    return false
                }
            }
        } catch (_: Exception) {
            return false
        }
        return true
    }
}
