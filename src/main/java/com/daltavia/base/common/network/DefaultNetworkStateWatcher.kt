/*
 * Answers each network query by asking the system ConnectivityManager anew, with no caching and no
 * registered callback. Wi-Fi detection uses the active network's transport on API 23 and above and
 * the legacy Wi-Fi NetworkInfo below that; availability uses the active NetworkInfo; the type
 * comes from the base class resolver. Exceptions are printed and leave the answer false.
 */
package com.daltavia.base.common.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Build

import app.logging4.LogChannels

import com.daltavia.base.common.utils.NetworkUtil

class DefaultNetworkStateWatcher : NetworkStateWatcher() {
    init {
        LogChannels.COMMON.i(TAG, "DefaultNetworkStateWatcher init")
    }

    override fun isWifiConnected(context: Context?): Boolean {
        var connected = false
        try {
            // A null context, or a service that is not a ConnectivityManager, leaves connected
            // false.
            val manager = (context?.applicationContext?.getSystemService(
                Context.CONNECTIVITY_SERVICE
            )) as? ConnectivityManager

            if (manager != null) {
                // 6.0及以上方式
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    val network = manager.activeNetwork
                    // When there is no active network or its capabilities come back null,
                    // connected stays false.
                    val networkCapabilities = manager.getNetworkCapabilities(network)
                    if (networkCapabilities != null) {
                        // Only the active network is checked, so with Wi-Fi up but another network
                        // active this reports false.
                        connected = networkCapabilities.hasTransport(
                            NetworkCapabilities.TRANSPORT_WIFI
                        )
                    }
                } else {
                    // Below API 23 the Wi-Fi NetworkInfo is checked whether or not Wi-Fi is the
                    // active network.
                    val info = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
                    if (info != null) {
                        connected = info.isConnected
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        LogChannels.COMMON.d("NetworkUtil", "isWifiConnected :: $connected")
        return connected
    }

    override fun isNetworkAvailable(context: Context?): Boolean {
        var available = false
        try {
            val manager = (context?.applicationContext?.getSystemService(
                Context.CONNECTIVITY_SERVICE
            )) as? ConnectivityManager?

            val info: NetworkInfo? = manager?.activeNetworkInfo

            // The network counts as available only if both isConnected and a CONNECTED state hold;
            // a null manager or info leaves false.
            if (info != null && info.isConnected && info.state == NetworkInfo.State.CONNECTED) {
                available = true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        LogChannels.COMMON.d("NetworkUtil", "isNetworkAvailable :: $available")
        return available
    }

    override fun getNetworkType(context: Context?): NetworkUtil.NetworkType {
        // Resolves afresh on every call through the base class, with no cache.
        return getCurrentNetworkType(context)
    }
}
