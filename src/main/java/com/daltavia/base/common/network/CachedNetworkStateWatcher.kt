/*
 * Keeps the connectivity manager and the last resolved network type in atomic references, so
 * queries can reuse them across threads. All three query overrides go through refreshNetworkType,
 * which resolves again only while the cached type is null or NONE; any other cached type is
 * returned until something resets cachedNetworkType to null.
 */
package com.daltavia.base.common.network

import android.content.Context
import android.net.ConnectivityManager

import androidx.annotation.RequiresPermission

import app.logging4.LogChannels

import com.daltavia.base.common.utils.NetworkUtil

import java.util.concurrent.atomic.AtomicReference

abstract class CachedNetworkStateWatcher @RequiresPermission constructor(
    val appContext: Context?,
) : NetworkStateWatcher() {
    /**
     * Null means not yet resolved; a subclass writes null to make the next query resolve again.
     */
    val cachedNetworkType = AtomicReference<NetworkUtil.NetworkType?>(null)
    protected val connectivityManagerRef = AtomicReference<ConnectivityManager?>(null)

    init {
        // Evaluating getConnectivityManager here also fills connectivityManagerRef from appContext
        // when that context can supply a manager.
        LogChannels.COMMON.d(
            TAG,
            "DefaultNetworkStateWatcher init ${getConnectivityManager(appContext) == null}"
        )
    }

    /**
     * 缓存为空或无网络时刷新缓存
     */
    fun refreshNetworkType(context: Context?): NetworkUtil.NetworkType? {
        var networkType = cachedNetworkType.get()
        if (networkType == null || networkType == NetworkUtil.NetworkType.NONE) {
            // 主要考虑方法进入后阻塞，导致的多次调用
            val updateSuccess = cachedNetworkType.compareAndSet(
                networkType,
                resolveNetworkType(getConnectivityManager(context))
            )
            LogChannels.COMMON.d(
                TAG,
                "CachedNetworkStateWatcher refreshNetworkTypeIfNecessary $updateSuccess"
            )
            networkType = cachedNetworkType.get()
        }
        return networkType
    }

    override fun getConnectivityManager(context: Context?): ConnectivityManager? {
        // Once a non-null manager is stored it is kept for every later context; if the context is
        // null or yields no manager, null is stored and the next call tries again with its own
        // context.
        return connectivityManagerRef.get() ?: connectivityManagerRef.compareAndSet(
            null,
            (context?.getSystemService(Context.CONNECTIVITY_SERVICE)) as? ConnectivityManager
        ).run {
            connectivityManagerRef.get()
        }
    }

    override fun isWifiConnected(context: Context?): Boolean {
        return refreshNetworkType(context) == NetworkUtil.NetworkType.WIFI
    }

    override fun isNetworkAvailable(context: Context?): Boolean {
        val networkType = refreshNetworkType(context)
        return networkType != null && networkType != NetworkUtil.NetworkType.NONE
    }

    override fun getNetworkType(context: Context?): NetworkUtil.NetworkType {
        // A null cache result is reported as NONE.
        return refreshNetworkType(context) ?: NetworkUtil.NetworkType.NONE
    }
}
