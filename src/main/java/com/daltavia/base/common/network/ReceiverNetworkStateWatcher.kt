/*
 * Drops the cached network type whenever the system broadcasts a connectivity change, so the value
 * kept by CachedNetworkStateWatcher is cleared after each change. startWatch registers the
 * receiver on appContext and stopWatch unregisters it. Both catch any exception and only log
 * success or failure, so callers never see an error.
 */
package com.daltavia.base.common.network

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager

import androidx.annotation.RequiresPermission

import app.logging4.LogChannels

/**
 * 使用广播监听网络状态实现
 */
class ReceiverNetworkStateWatcher @RequiresPermission(anyOf = [Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.ACCESS_NETWORK_STATE])
constructor(context: Context) : CachedNetworkStateWatcher(context) {
    val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // A null intent gives a null action, which fails this check, so nothing is cleared.
            if (ConnectivityManager.CONNECTIVITY_ACTION == intent?.action) {
                // 网络变化后清除缓存的网络状态
                cachedNetworkType.getAndSet(null)
                LogChannels.COMMON.d(TAG, "ReceiverNetworkStatWatcher onReceive: changed")
            }
        }
    }

    override fun startWatch() {
        val success: Boolean = try {
            val filter = IntentFilter()
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
            // If appContext is null, the !! throws inside the try, and the call is logged as a
            // failure instead of crashing.
            appContext!!.registerReceiver(receiver, filter)
            true
        } catch (e: Exception) {
            false
        }
        LogChannels.COMMON.i(TAG, "ReceiverNetworkStateWatcher startWatch ${
            if (success) "success"
            else "failure"
        }")
    }

    override fun stopWatch() {
        val success = try {
            // Unregistering a receiver that was never registered throws IllegalArgumentException
            // on Android. It is caught here and logged as a failure.
            appContext!!.unregisterReceiver(receiver)
            true
        } catch (e: Exception) {
            false
        }
        LogChannels.COMMON.i(TAG, "ReceiverNetworkStateWatcher stopWatch ${
            if (success) "success" else "failure"
        }")
    }
}
