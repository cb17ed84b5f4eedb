/*
 * Pushes an unread count to the launcher's app badge, choosing a mechanism by the lowercased
 * device brand. For "xiaomi" and "redmi" the count is written into each posted Notification by
 * reflection, so updateFromNotification adds one per call. Other brands get an absolute count
 * through setBadgeNum, which sends a broadcast or a content-provider call. badgeCount and
 * isSupported are shared state: a failed attempt or an unmatched brand clears isSupported, and
 * both entry points then skip every later update, as they also do while chat conversation counting
 * is enabled.
 */
package app.core4

import android.app.Notification
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import app.chat.ConversationCountConfig
import app.coroutine2.Globals.AppContext
import app.liveroom.ids.MsgApiModule2
import app.text.isNullish
import java.util.Locale

/**
 * Handles setting application badge/unread count on various launchers.
 */
object BadgeManager {

    @JvmField
    val TAG: String = this::class.java.simpleName

    /**
     * On the notification path this is a running total that only grows; setBadgeNum overwrites it
     * with the caller's value.
     */
    @JvmField
    var badgeCount: Int = 0
    /**
     * Overwritten by the result of each badge attempt, and both update entry points check it
     * first, so one false result stops later updates.
     */
    @JvmField
    var isSupported: Boolean = true
    /**
     * Override read by getBrand; when it is nullish, Build.BRAND is used.
     */
    @JvmField
    var brand: String? = null
    /**
     * Override read by getLauncherClassName; when it is nullish, the class is looked up from the
     * launch intent.
     */
    @JvmField
    var launcherClassName: String? = null

    /**
     * Increments the badge count and applies it to the notification on Xiaomi devices.
     */
    @JvmStatic
    fun updateFromNotification(notification: Notification) {
        // Each notification counts as one unread item, so three posted notifications carry counts
        // 1, 2 and 3.
        if (isSupported && isXiaomi(getBrand()) && !ConversationCountConfig.isChatConversationEnabled()) {
            badgeCount++
            isSupported = setXiaomiBadgeNum(notification, badgeCount)
        }
    }

    /**
     * Updates badge count for non-Xiaomi devices.
     */
    @JvmStatic
    fun updateBadgeCountIfUnsupported(count: Int) {
        if (isSupported && !isXiaomi(getBrand()) && !ConversationCountConfig.isChatConversationEnabled()) {
            setBadgeNum(count)
        }
    }

    /**
     * 获取launcher的组件名
     */
    fun getLauncherClassName(): String? {
        val context = AppContext.get()
        // The looked-up value is returned but not stored, so the package manager is queried on
        // each call while the field stays nullish.
        if (isNullish(launcherClassName)) {
            val packageManager = context.getPackageManager()
            val launcherIntent = packageManager?.getLaunchIntentForPackage(
                context.getPackageName()
            )
            return launcherIntent?.getComponent()?.getClassName()
        }
        return launcherClassName
    }

    /**
     * 获取手机品牌，并转化为小写
     */
    fun getBrand(): String? {
        // Lowercased to match the literals in setBadgeNum and isXiaomi, so a BRAND of "HUAWEI"
        // becomes "huawei".
        if (isNullish(brand)) {
            return Build.BRAND.lowercase(Locale.getDefault())
        }
        return brand
    }

    fun setBadgeNum(num: Int) {
        MsgApiModule2.getLogger().i(TAG, "setBadgeNum :: num -> $num")
        val currentBrand = getBrand()
        // These brands are counted per notification, so badgeCount and isSupported are left
        // untouched here.
        if (isXiaomi(currentBrand)) {
            return
        }
        badgeCount = num
        // The chosen setter's result becomes isSupported.
        isSupported = when (currentBrand) {
            "honor", "huawei" -> setHuaweiBadgeNum(badgeCount)
            "oppo" -> setOppoBadgeNum(badgeCount)
            "vivo" -> setVivoBadgeNum(badgeCount)
            "samsung" -> setSamsungBadgeNum(badgeCount)
            "lenovo" -> setLenovoBadgeNum(badgeCount)
            else -> false
        }
    }

    fun isXiaomi(brand: String?): Boolean {
        return "xiaomi" == brand || "redmi" == brand
    }

    fun setXiaomiBadgeNum(notification: Notification, num: Int): Boolean {
        MsgApiModule2.getLogger().i(TAG, "setXiaomiBadgeNum :: num -> $num")
        var isSuccess = false
        try {
            // Reads the declared field by name and calls its setMessageCount(int); a missing field
            // or method falls into the catch, and the method returns false.
            val field = notification.javaClass.getDeclaredField("extraNotification")
            val extraNotification = field[notification]
            val method = extraNotification.javaClass.getDeclaredMethod(
                "setMessageCount",
                Int::class.javaPrimitiveType
            )
            method.invoke(extraNotification, num)
            isSuccess = true
        } catch (e: Exception) {
            MsgApiModule2.getLogger().e(TAG, "setXiaomiBadgeNum :: e -> " + e.message)
            e.printStackTrace()
        }
        return isSuccess
    }

    fun setSamsungBadgeNum(num: Int): Boolean {
        return try {
            val context = AppContext.get()
            // Sends the count, package and launcher class in a broadcast; true only means the send
            // did not throw.
            val intent = Intent("android.intent.action.BADGE_COUNT_UPDATE")
            intent.putExtra("badge_count", num)
            intent.putExtra("badge_count_package_name", context.getPackageName())
            intent.putExtra("badge_count_class_name", getLauncherClassName())
            context.sendBroadcast(intent)
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    fun setHuaweiBadgeNum(num: Int): Boolean {
        return try {
            val context = AppContext.get()
            val bundle = Bundle()
            bundle.putString("package", context.getPackageName())
            bundle.putString("class", getLauncherClassName())
            bundle.putInt("badgenumber", num)
            // The provider's reply is ignored, so success means only that the call did not throw.
            context.getContentResolver()
                ?.call(
                    Uri.parse("content://com.huawei.android.launcher.settings/badge/"),
                    "change_badge", null,
                    bundle
                )
            true
        } catch (e: java.lang.Exception) {
            false
        }
    }

    fun setOppoBadgeNum(num: Int): Boolean {
        return false
    }

    fun setVivoBadgeNum(num: Int): Boolean {
        MsgApiModule2.getLogger().i(TAG, "setVivoBadgeNum :: num -> $num")
        return try {
            val context = AppContext.get()
            val intent = Intent("launcher.action.CHANGE_APPLICATION_NOTIFICATION_NUM")
            intent.putExtra("packageName", context.getPackageName())
            intent.putExtra("className", getLauncherClassName())
            intent.putExtra("notificationNum", num)
            context.sendBroadcast(intent)
            true
        } catch (e: java.lang.Exception) {
            MsgApiModule2.getLogger().e(TAG, "setVivoBadgeNum :: e -> " + e.message)
            e.printStackTrace()
            false
        }
    }

    fun setLenovoBadgeNum(num: Int): Boolean {
        return try {
            val context = AppContext.get()
            val localBundle = Bundle()
            localBundle.putStringArrayList("app_shortcut_custom_id", ArrayList())
            localBundle.putInt("app_badge_count", num)

            val uri = Uri.parse("content://com.android.badge/badge")
            val resolver = context.getContentResolver()
            // Unlike the other setters, success here requires the provider to return a non-null
            // Bundle.
            resolver.call(uri, "setAppBadgeCount", null, localBundle) != null
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }
}
