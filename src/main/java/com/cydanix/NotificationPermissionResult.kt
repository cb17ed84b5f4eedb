/*
 * Acts only on request code 1001. It reports to the APM collector, and then the log, whether
 * notification posting was granted.
 */
package com.cydanix

import android.content.pm.PackageManager
import android.os.Build
import app.log4.Logger2
import apm.sdk.ApmSdk

fun reportNotificationPermissionResult(
    requestCode: Int,
    permissions: Array<out String>,
    grantResults: IntArray
) {
    if (requestCode != 1001) return
    val permission = "android.permission.POST_NOTIFICATIONS"
    val index = permissions.indexOf(permission)
    // Returns early when the notification permission is not in the request, or grantResults is too
    // short to hold its result.
    if (index < 0 || index >= grantResults.size) return

    val granted = grantResults[index] == PackageManager.PERMISSION_GRANTED
    val params: MutableMap<String, String> = mutableMapOf()
    params["permission"] = "POST_NOTIFICATIONS"
    params["granted"] = granted.toString()
    params["request_code"] = requestCode.toString()
    params["android_version"] = Build.VERSION.SDK_INT.toString()
    // A failing report is caught and printed, so the log line below still runs.
    try {
        ApmSdk.getCollector().report("/notification/permission/request/result", params)
    } catch (e: Exception) {
        e.printStackTrace()
    }
    Logger2.info("MainActivity-Activity", "Notification permission result: granted=$granted")
}
