/*
 * Sealed base for the network-state watchers, so its direct subclasses must sit in this package
 * and module. It declares the three queries each subclass answers, start and stop hooks that do
 * nothing unless overridden, and a shared resolver that maps the active NetworkInfo to a
 * NetworkUtil.NetworkType.
 */
package com.daltavia.base.common.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo

import androidx.annotation.RequiresPermission

import app.logging4.LogChannels

import com.daltavia.base.common.utils.NetworkUtil

sealed class NetworkStateWatcher {
    companion object {
        /**
         * Uses NetworkUtil's simple name, so every watcher logs under that tag.
         */
        val TAG: String = NetworkUtil::class.java.simpleName
    }

    open fun getConnectivityManager(context: Context?): ConnectivityManager? {
        // Goes through the application context; a null context yields null.
        return (context?.applicationContext?.getSystemService(
            Context.CONNECTIVITY_SERVICE
        )) as? ConnectivityManager
    }

    open fun stopWatch() {}
    open fun startWatch() {}

    abstract fun isWifiConnected(context: Context?): Boolean

    abstract fun isNetworkAvailable(context: Context?): Boolean

    abstract fun getNetworkType(context: Context?): NetworkUtil.NetworkType

    @RequiresPermission
    fun resolveNetworkType(manager: ConnectivityManager?): NetworkUtil.NetworkType {
        val info: NetworkInfo? = manager?.activeNetworkInfo
        val type =
            if (info != null && info.isConnected) {
                when (info.type) {
                    ConnectivityManager.TYPE_MOBILE -> NetworkUtil.NetworkType.CMWAP
                    ConnectivityManager.TYPE_WIFI -> NetworkUtil.NetworkType.WIFI
                    else -> NetworkUtil.NetworkType.NONE
                }
            } else {
                NetworkUtil.NetworkType.NONE
            }
        LogChannels.COMMON.i("NetworkUtil", "getNetworkType :: $type")
        return type
    }

    open fun getCurrentNetworkType(context: Context?): NetworkUtil.NetworkType {
        return resolveNetworkType(getConnectivityManager(context))
    }
}
