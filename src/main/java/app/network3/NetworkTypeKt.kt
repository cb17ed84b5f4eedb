/*
 * Maps the device's active connection to a label string. It returns UNKNOWN when
 * ACCESS_NETWORK_STATE isn't granted or an exception escapes, NONE when nothing is connected, and
 * otherwise WIFI, MOBILE, ETHERNET, VPN or OTHER. Below API 23 it reads the legacy NetworkInfo
 * type; from API 23 on it tests the active network's transports in a fixed order.
 */
package app.network3

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Build
import androidx.core.content.ContextCompat

private const val NETWORK_TYPE_UNKNOWN = "UNKNOWN"
private const val NETWORK_TYPE_NONE = "NONE"
private const val NETWORK_TYPE_WIFI = "WIFI"
private const val NETWORK_TYPE_MOBILE = "MOBILE"
private const val NETWORK_TYPE_ETHERNET = "ETHERNET"
private const val NETWORK_TYPE_VPN = "VPN"
private const val NETWORK_TYPE_OTHER = "OTHER"

/**
 * The suppression is backed by the runtime check below, which returns before any connectivity call
 * when the permission is missing.
 */
@SuppressLint("MissingPermission")
fun Context.getNetworkType(): String {
    val networkState = ContextCompat.checkSelfPermission(
        this,
        Manifest.permission.ACCESS_NETWORK_STATE
    )
    if (networkState != PackageManager.PERMISSION_GRANTED) return NETWORK_TYPE_UNKNOWN

    return try {
        val connectivityManager: ConnectivityManager =
            getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        var networkType = NETWORK_TYPE_UNKNOWN
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            val activeNetworkInfo: NetworkInfo? = connectivityManager.activeNetworkInfo
            // A network that exists but is not connected counts as NONE, the same as having no
            // network at all.
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
                networkType = when (activeNetworkInfo.type) {
                    ConnectivityManager.TYPE_WIFI -> NETWORK_TYPE_WIFI
                    ConnectivityManager.TYPE_MOBILE -> NETWORK_TYPE_MOBILE
                    ConnectivityManager.TYPE_ETHERNET -> NETWORK_TYPE_ETHERNET
                    ConnectivityManager.TYPE_VPN -> NETWORK_TYPE_VPN
                    else -> NETWORK_TYPE_OTHER
                }
            } else {
                networkType = NETWORK_TYPE_NONE
            }
        } else {
            var networkCapabilities: NetworkCapabilities?
            try {
                networkCapabilities =
                    connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            } catch (e: SecurityException) {
                networkCapabilities = null
            }
            if (networkCapabilities == null) {
                networkType = NETWORK_TYPE_NONE
            } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                networkType = NETWORK_TYPE_WIFI
            } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                networkType = NETWORK_TYPE_MOBILE
            } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                networkType = NETWORK_TYPE_ETHERNET
            } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                networkType = NETWORK_TYPE_VPN
            } else {
                networkType = NETWORK_TYPE_OTHER
            }
        }

        networkType
    } catch (e: Exception) {
        NETWORK_TYPE_UNKNOWN
    }
}
