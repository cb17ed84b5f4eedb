/*
 * Registers a ConnectivityManager network callback whose availability, capability and loss events
 * each clear the cached network type, so the next query in the cached parent resolves the type
 * afresh. startWatch registers and stopWatch unregisters the same callback instance; both catch
 * any exception and report success or failure only through the log. The context passed in becomes
 * the parent's appContext, which is where the manager is obtained.
 */
package com.daltavia.base.common.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest

import androidx.annotation.RequiresApi
import androidx.annotation.RequiresPermission

import app.logging4.LogChannels

/**
 * 基于[ConnectivityManager.registerNetworkCallback]注册的网络变化监听，在网络变化时重置缓存数据
 */
@RequiresApi
class CallbackNetworkStateWatcher @RequiresPermission constructor(
    context: Context,
) : CachedNetworkStateWatcher(context) {
    /**
     * One callback instance lives as long as this watcher, which lets stopWatch unregister exactly
     * what startWatch registered.
     */
    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        /**
         * 可访问网络，重置缓存
         */
        override fun onAvailable(network: Network) {
            super.onAvailable(network)

            // The callback only clears the cache and never reads the network state itself; the
            // next refreshNetworkType call does the resolving.
            cachedNetworkType.getAndSet(null)
            LogChannels.COMMON.d(
                TAG,
                "CallbackNetworkStatWatcher onAvailable "
            )
        }

        /**
         * 网络功能变化，重置缓存
         */
        override fun onCapabilitiesChanged(
            network: Network,
            networkCapabilities: NetworkCapabilities
        ) {
            super.onCapabilitiesChanged(network, networkCapabilities)
            cachedNetworkType.getAndSet(null)
            LogChannels.COMMON.d(
                TAG,
                "CallbackNetworkStatWatcher onCapabilitiesChanged"
            )
        }

        /**
         * 不可访问网络，重置缓存
         */
        override fun onLost(network: Network) {
            super.onLost(network)
            cachedNetworkType.getAndSet(null)
            LogChannels.COMMON.d(TAG, "CallbackNetworkStatWatcher onLost")
        }
    }

    override fun startWatch() {
        // 注册失败时仅依赖缓存
        val callSuccess = try {
            getConnectivityManager(appContext)?.run {
                registerNetworkCallback(
                    NetworkRequest.Builder().build(),
                    networkCallback
                )
                true
            } ?: false
        } catch (ignore: Exception) {
            false
        }
        LogChannels.COMMON.i(
            TAG,
            "CallbackNetworkStatWatcher startWatch ${(if (callSuccess) "success" else "failure")}"
        )
    }

    override fun stopWatch() {
        // A missing manager or any exception thrown while unregistering becomes a logged failure
        // instead of propagating.
        val callSuccess = try {
            getConnectivityManager(appContext)?.run {
                unregisterNetworkCallback(networkCallback)
                true
            } ?: false
        } catch (ignore: Exception) {
            false
        }
        LogChannels.COMMON.i(
            TAG,
            "CallbackNetworkStatWatcher stopWatch ${(if (callSuccess) "success" else "failure")}"
        )
    }
}
