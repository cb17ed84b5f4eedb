/*
 * Handles battery broadcasts by reading level and scale from the intent, computing a percentage
 * and logging the three values; a null intent or missing extras fall back to -1.
 */
package com.daltavia.apm.core.tools.monitor.jobs.battery

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.BatteryManager

import apm.sdk.ApmLogs

class BatteryReceiver : BroadcastReceiver() {

    private val TAG = "BatteryReceiver"
    private var currentBatteryData = BatteryData()

    override fun onReceive(context: Context?, intent: Intent?) {
        val level = intent?.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) ?: -1
        val total = intent?.getIntExtra(BatteryManager.EXTRA_SCALE, -1) ?: -1
        val percent = (level * 100).toFloat() / total

        ApmLogs.logger.d(TAG, "电量信息：level:$level , total:$total percent: $percent")
    }
}
