/*
 * Polls the battery on a fixed schedule and keeps the latest reading in a private BatteryData.
 * start() hands the runnable to TaskScheduler to run first after 1000 ms and then every
 * collectInterval, read once from the battery config when the monitor is built. Each run reads the
 * sticky ACTION_BATTERY_CHANGED broadcast and maps its status, plug type and level into that data.
 */
package com.daltavia.apm.core.tools.monitor.jobs.battery

import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager

import com.daltavia.apm.core.config.BatteryConfig
import com.daltavia.apm.core.tools.base.utils.TaskScheduler
import com.daltavia.apm.core.tools.monitor.base.BaseMonitor

import apm.sdk.ApmSdk

class BatteryMonitor : BaseMonitor() {

    var TAG = "BatteryMonitor"
    private var currentBatteryData = BatteryData()
    var batteryConfig: BatteryConfig = ApmSdk.config.collect.batteryConfig

    var sleepMills = batteryConfig.collectInterval

    override fun start() {
        super.start()
        TaskScheduler.scheduleAtFixedRate(runnable, 1000, sleepMills)
    }

    private fun updateBatteryData() {

        // 获取电池电量信息
        val ifilter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
        // Registering a null receiver registers nothing and just returns the last sticky battery
        // broadcast, or null here when no app context is available.
        val batteryStatus: Intent? = ApmSdk.instance.getAppContext()?.registerReceiver(null, ifilter)

        // 获取充电状态
        val chargerStatus: Int = batteryStatus?.getIntExtra(BatteryManager.EXTRA_STATUS, -1) ?: -1

        // 判断是否在充电
        if (chargerStatus == BatteryManager.BATTERY_STATUS_CHARGING || chargerStatus == BatteryManager.BATTERY_STATUS_FULL) {
            // 获取当前的充电方式（USB 充电还是 AC 充电）
            val chargePlug: Int = batteryStatus?.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1) ?: -1
            // Only reached while charging or full; any plug value other than AC or USB, including
            // -1 when the extra is missing, is counted as wireless.
            when (chargePlug) {
                BatteryManager.BATTERY_PLUGGED_AC -> currentBatteryData.status = BatteryData.BatteryState.AC_CHARGING
                BatteryManager.BATTERY_PLUGGED_USB -> currentBatteryData.status = BatteryData.BatteryState.USB_CHARGING
                else -> currentBatteryData.status = BatteryData.BatteryState.WIRELESS_CHARGING
            }
        } else {
            currentBatteryData.status = BatteryData.BatteryState.NOT_CHARGING
        }

        // 获取电池的当前电量和总电量
        batteryStatus?.let { intent ->
            val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
            val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1)

            currentBatteryData.current = level
            currentBatteryData.total = scale
            // Example: level 45 with scale 200 gives 4500 / 200 = 22.5.
            currentBatteryData.percent = (level * 100).toFloat() / scale
        }
    }


    // 电量与电池状态监控
    var runnable = Runnable {
        updateBatteryData()
    }
}
