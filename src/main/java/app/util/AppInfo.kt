/*
 * Reports facts about the running Android app, namely its label, version name and current process,
 * and checks whether a Context, Activity or Fragment can still be used. The checks chain together:
 * a Context is unwrapped down to an Activity, and a Fragment is judged by its lifecycle and then
 * by its Activity. The AppInfo object forwards to the same extension functions so that Java
 * callers can use them as static methods.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager
import android.text.TextUtils
import android.util.Base64
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import app.logging4.LogChannels
import com.daltavia.base.common.utils.SynchronizedLazy
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

private val versionNameCache = SynchronizedLazy("")

private val processNameCache = SynchronizedLazy("")

/**
 * Returns null only for a null receiver; otherwise it returns the application label from the
 * PackageManager as a string.
 */
fun Context?.getAppName(): String? {
    if (this == null) {
        return null
    }
    try {
        val packageManager = this.applicationContext.packageManager
        val applicationInfo = this.applicationInfo
        val label = packageManager.getApplicationLabel(applicationInfo)
        return label.toString()
    } catch (e: PackageManager.NameNotFoundException) {
        e.printStackTrace()
    }
    return ""
}

/**
 * Unwraps ContextWrapper layers until it reaches an Activity or a plain Context, and gives up with
 * false at depth 10. For example, a theme wrapper around a finishing Activity is false at depth 1,
 * while a Context that is not a wrapper counts as valid.
 */
fun Context?.isContextValid(depth: Int = 0): Boolean {
    if (this == null || depth >= 10) {
        return false
    }
    // Activity is itself a ContextWrapper, so this test must come before the wrapper branch, or
    // activities would never be checked for finishing or destroyed.
    return if (this is Activity) {
        this.isActivityValid()
    } else if (this is ContextWrapper) {
        this.baseContext.isContextValid(depth + 1)
    } else {
        true
    }
}

fun Activity?.isActivityValid(): Boolean {
    if (this == null) {
        return false
    }
    return if (this.isFinishing || this.isDestroyed) {
        false
    } else true
}

/**
 * @param key 这是一个必填字段
 * @return Base64 编码的 HmacSHA256 值
 */
fun String.hmacSha256(key: String): String {
    try {
        val secretKeySpec = SecretKeySpec(key.toByteArray(Charsets.UTF_8), "HmacSHA256")
        val mac = Mac.getInstance("HmacSHA256")
        mac.init(secretKeySpec)
        return Base64.encodeToString(mac.doFinal(toByteArray(Charsets.UTF_8)), 2)
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return ""
}

fun Context?.getVersionName(): String? {
    val appContext = this?.applicationContext ?: return null
    // The block reads versionName from the package info; on any failure it logs the error and
    // yields null.
    return versionNameCache.getOrCreate {
        var versionName: String? = null
        try {
            versionName = appContext.packageManager.getPackageInfo(appContext.packageName, 0).versionName
        } catch (e: Exception) {
            LogChannels.common.exception("versionName", e, "获取版本名称失败")
        }
        versionName
    }
}

fun Context?.isMainProcess(): Boolean {
    return TextUtils.equals(this?.packageName, processName)
}

val processName: String?
    get() = ProcessNameProvider.getCurrentProcessName()

fun Fragment?.isFragmentValid(): Boolean {
    // A fragment below CREATED, or one whose activity is null, finishing or destroyed, is invalid.
    if (this != null && this.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
        return this.activity.isActivityValid()
    }
    return false
}

/**
 * The same checks, called as AppInfo.x(receiver).
 */
object AppInfo {
    @JvmStatic
    fun isContextValid(context: Context?): Boolean = context.isContextValid()

    @JvmStatic
    fun isActivityValid(activity: Activity?): Boolean = activity.isActivityValid()

    @JvmStatic
    fun isFragmentValid(fragment: Fragment?): Boolean = fragment.isFragmentValid()

    @JvmStatic
    fun isMainProcess(context: Context?): Boolean = context.isMainProcess()

    @JvmStatic
    fun getAppName(context: Context?): String? = context.getAppName()

    @JvmStatic
    fun getVersionName(context: Context?): String? = context.getVersionName()

    @JvmStatic
    fun getProcessName(): String? = processName
}
