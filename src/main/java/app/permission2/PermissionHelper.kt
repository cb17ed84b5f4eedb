/*
 * Declares the permission operations callers use: checking one permission, detecting permanent
 * denial, requesting with a callback and opening the app's settings page. The DSL overload builds
 * a PermissionRequestConfig2 from the caller's block and wraps it in a PermissionCallback. That
 * callback hands the implementation's outcome to the per-list callbacks and to a true or false
 * result callback.
 */
package app.permission2

import android.app.Activity
import android.content.Context

/**
 * 权限申请帮助类
 */
interface PermissionHelper {
    fun hasPermission(activity: Activity, permissions: String): Boolean
    fun isPermanentlyDenied(activity: Activity, permission: String): Boolean
    fun requestPermissions(context: Context, permissions: Array<String>?, listener: PermissionCallback?)

    /**
     * 跳转到app setting页面
     */
    fun openAppSettings(context: Context)

    /**
     * 请求权限
     */
    fun requestPermissions(context: Context, permissions: Array<String>?, init: PermissionRequestConfig2.() -> Unit) {
        val config = PermissionRequestConfig2().apply(init)
        this.requestPermissions(context, permissions, object : PermissionCallback {
            override fun onDenied(permissions: List<String>?): Boolean {
                // A null list from the implementation reaches the caller's block as an empty list.
                // The list callback runs before the result callback, here with false and with true
                // in onGranted.
                config.getDeniedCallback()?.invoke(permissions ?: emptyList())
                config.getResultCallback()?.invoke(false)
                return true
            }

            override fun onGranted(permissions: List<String>?): Boolean {
                config.getGrantedCallback()?.invoke(permissions ?: emptyList())
                config.getResultCallback()?.invoke(true)
                return true
            }
        })
    }

    /**
     * Forwards unchanged to the plural DSL overload, so both names give the same behaviour.
     */
    fun requestPermission(context: Context, permissions: Array<String>?, init: PermissionRequestConfig2.() -> Unit) =
        requestPermissions(context, permissions, init)
}
