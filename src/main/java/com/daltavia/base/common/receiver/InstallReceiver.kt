/*
 * Receives a broadcast and only logs the incoming intent at info level; it does nothing else with
 * the context or intent.
 */
package com.daltavia.base.common.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.logging4.LogChannels

class InstallReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        LogChannels.COMMON.i("InstallReceiver", "onReceive :: intent = $intent")
    }
}
