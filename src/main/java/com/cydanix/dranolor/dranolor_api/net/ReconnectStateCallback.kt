/*
 * Acts only on reconnects. It asks WssClient to recreate its socket when that client does not
 * report a ready state.
 */
package com.cydanix.dranolor.dranolor_api.net

import android.content.Context
import app.log4.Logger2 as Logger
import app.listener2.WssClient
import java.lang.ref.WeakReference

class ReconnectStateCallback(context: Context) : NetworkConnectChangedReceiver.NetStateCallback {

    /**
     * Held weakly so that the callback does not keep a Context alive.
     */
    private var contextRef: WeakReference<Context>? = WeakReference<Context>(context)

    override fun onReconnect() {
        Logger.info("NetworkStateCallback", "onReconnect :: ${WssClient.wssState}")
        // Does nothing if the context has been collected.
        contextRef?.get()?.let { context ->
            if (!WssClient.isWssStateReady()) {
                WssClient.recreateSocket(context, "onReconnect")
            }
        }
    }

    override fun onDisconnect() {

    }

    override fun onConnect() {}
}
