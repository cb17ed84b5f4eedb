/*
 * Holds a single connectivity receiver and registers it for the connectivity-change action. Each
 * register call builds a new receiver and overwrites the reference, so unregister only removes the
 * most recent one.
 */
package com.cydanix.dranolor.dranolor_api.net

import android.content.Context
import android.content.IntentFilter
import android.os.Build

object NetworkReceiverRegistry {
    private var receiver: NetworkConnectChangedReceiver? = null

    fun register(context: Context, callback: NetworkConnectChangedReceiver.NetStateCallback?) {
        val filter = IntentFilter()
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE")
        receiver = NetworkConnectChangedReceiver(callback)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Android 13 and above requires the exported flag; this keeps the receiver private to
            // the app.
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            context.registerReceiver(receiver, filter)
        }
    }

    fun unregister(context: Context) {
        try {
            // Errors, such as unregistering a receiver that was never registered, are ignored.
            context.unregisterReceiver(receiver)
        } catch (e: Exception) {
        }
    }
}
