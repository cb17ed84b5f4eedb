/*
 * Broadcast receiver that only logs each intent it receives; it reads no extras and starts no
 * further work.
 */
package com.obrovan.base.util.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.logging3.LoggerProvider

class InstallReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        LoggerProvider.getLogger().i("InstallReceiver", "onReceive :: intent = $intent")
    }
}
