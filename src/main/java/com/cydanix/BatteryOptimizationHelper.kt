/*
 * Asks the system to exempt this app's package from battery optimization and checks whether that
 * exemption is already granted. Both act only on API 23 (Android 6.0) and later, where this
 * setting exists.
 */
package com.cydanix

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.PowerManager
import android.provider.Settings
import app.log4.Logger2

object BatteryOptimizationHelper {

    fun requestIgnoreBatteryOptimizations(context: Context?) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val intent = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
                intent.setData(Uri.parse("package:" + context?.getPackageName()))
                // An Activity starts the settings screen for a result under request code 12312, so
                // it can react when the user returns. Any other context simply starts it. Failures
                // are caught and logged.
                if (context is Activity) {
                    context.startActivityForResult(intent, 12312)
                } else {
                    context?.startActivity(intent)
                }
                //add log
                Logger2.info("requestIgnoreBatteryOptimizations", "success")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            //add log
            Logger2.info("requestIgnoreBatteryOptimizations", "error:$e")
        }
    }

    /**
     * 判断是否已经忽略了电池优化
     *
     * @return true 表示已经忽略，false 表示未忽略
     */
    fun isIgnoringBatteryOptimizations(context: Context?): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val powerManager = context?.getSystemService(Context.POWER_SERVICE) as? PowerManager
            // A null context or missing PowerManager yields false, so callers treat the app as
            // still optimized.
            return powerManager?.isIgnoringBatteryOptimizations(context?.packageName) ?: false
        }
        // 低于 Android 6.0 默认就没有限制后台行为
        return true
    }
}
