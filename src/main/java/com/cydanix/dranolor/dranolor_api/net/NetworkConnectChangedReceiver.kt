/*
 * Watches connectivity broadcasts and reports the state of the active network to an optional
 * NetStateCallback. Every broadcast with an available network calls onConnect; any other broadcast
 * calls onDisconnect. onReconnect is called only when an available network follows a broadcast
 * this instance saw as disconnected.
 */
package com.cydanix.dranolor.dranolor_api.net

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import app.log4.Logger2 as Logger

class NetworkConnectChangedReceiver(private val netStateCallback: NetStateCallback? = null): BroadcastReceiver() {
    private val logTag = "NetworkConnectChangedRe"

    /**
     * Null until the first broadcast, so the first connect after registration never counts as a
     * reconnect.
     */
    private var wasDisconnected: Boolean? = null

    override fun onReceive(context: Context?, intent: Intent?) {
        val manager: ConnectivityManager? = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        val info: NetworkInfo? = manager?.activeNetworkInfo

        // A null context, manager or active network counts as disconnected.
        if (info != null && info.isAvailable) {
            Logger.info(logTag, "onReceive :: onConnect")
            netStateCallback?.onConnect()

            // 之前断开过网络，恢复连接时才通知重连
            if (wasDisconnected == true) {
                Logger.info(logTag, "onReceive :: onReconnect")
                netStateCallback?.onReconnect()
            }

            // Cleared after notifying, so repeated connect broadcasts produce only one
            // onReconnect.
            wasDisconnected = false
        } else {
            wasDisconnected = true
            Logger.info(logTag, "onReceive :: onDisconnect")
            netStateCallback?.onDisconnect()
        }
    }

    interface NetStateCallback {
        fun onConnect()
        fun onDisconnect()
        fun onReconnect()
    }
}
