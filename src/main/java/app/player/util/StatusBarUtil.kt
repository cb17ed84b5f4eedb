/*
 * Switches the status bar between light and dark icon styles and sets its color, choosing a
 * technique per ROM type from RomUtils.getRomType: reflective MIUI extra flags, reflective Meizu
 * window flags, or the standard decor-view visibility flag. The color and vendor setters catch
 * exceptions and log them through Logger, and the reflective ones return false, so on a ROM
 * lacking the vendor API the call only logs.
 */
package app.player.util

import android.app.Activity
import android.view.View
import android.view.Window
import android.view.WindowManager
import java.lang.reflect.Method

/**
 * 状态栏工具类
 */
object StatusBarUtil {
    val TAG = StatusBarUtil::class.java.simpleName

    /**
     * 设置窗口状态栏色
     *
     * @param color 状态栏颜色值
     */
    fun setWindowStatusBarColor2(activity: Activity?, color: Int) {
        try {
            val window = activity?.window
            // The status bar color only takes effect while the window draws system bar
            // backgrounds, so that flag is added first; a null activity turns both calls into
            // no-ops.
            window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window?.statusBarColor = color
        } catch (e: Exception) {
            Logger.logInfo(TAG, "StatusBarUtil setWindowStatusBarColor() exception: " + e.message)
        }
    }

    /**
     * 设置魅族主题为浅色模式。此状态栏将是黑色字体图标。
     *
     */
    fun setFlymeLightStatusBar2(activity: Activity?, dark: Boolean): Boolean {
        if (null != activity) {
            try {
                val window: Window = activity.window
                val lp = window.attributes
                val darkFlag = WindowManager.LayoutParams::class.java
                    .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON")
                val meizuFlags = WindowManager.LayoutParams::class.java.getDeclaredField("meizuFlags")
                darkFlag.isAccessible = true
                meizuFlags.isAccessible = true
                // The dark-icon bit is a static constant, so it is read with a null receiver;
                // meizuFlags is per instance and read from this window's attributes.
                val bit = darkFlag.getInt(null)
                var value = meizuFlags.getInt(lp)
                value = if (dark) {
                    value or bit
                } else {
                    value and bit.inv()
                }
                meizuFlags.setInt(lp, value)
                val windowManage = activity.window
                // Reassigning the attributes makes the window apply the edited meizuFlags.
                windowManage.attributes = lp
                return true
            } catch (e: Exception) {
                Logger.logInfo(TAG, "StatusBarUtil setFlymeLightStatusBar() exception: " + e.message)
            }
        }
        // Reached when activity is null or any reflective lookup fails, for example on a build
        // without these fields.
        return false
    }

    /**
     * 设置系统状态栏状态：黑暗的/明亮的
     */
    fun setDecorLightStatus(activity: Activity?, darkStyle: Boolean) {
        val winControl = activity?.window
        val decorView = winControl?.decorView
        if (darkStyle) {
            // This assignment replaces all visibility flags rather than adding one, and the !!
            // requires a non-null activity with a window.
            decorView!!.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            // 清除浅色状态栏标志，保持布局稳定。
            decorView!!.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }
    }

    /**
     * 根据 ROM 类型设置浅色状态栏。
     * 浅色状态栏模式。此状态栏将是黑色字体图标。
     *
     * @param toLight 是否启用浅色状态栏模式（深色字体图标）
     */
    fun setStatusBarLightMode(activity: Activity?, color: Int, toLight: Boolean) {
        // Each branch sets the icon style before the color; ROM type 4 matches no branch, so on
        // other ROMs below Android 6.0 nothing changes.
        when (RomUtils.getRomType()) {
            1 -> {
                setMiuiLightStatusBar(activity, toLight)
                setWindowStatusBarColor2(activity, color)
            }
            2 -> {
                setFlymeLightStatusBar2(activity, toLight)
                setWindowStatusBarColor2(activity, color)
            }
            3 -> {
                setDecorLightStatus(activity, toLight)
                setWindowStatusBarColor2(activity, color)
            }
        }
    }

    /**
     * 设置小米 ROM 的浅色状态栏。
     */
    fun setMiuiLightStatusBar(activity: Activity?, darkmode: Boolean): Boolean {
        val clazz: Class<out Window>? = activity?.window?.javaClass
        try {
            var darkModeFlag = 0
            val layoutParams = Class.forName("android.view.MiuiWindowManager\$LayoutParams")
            // On a ROM without this class, forName throws, the catch logs it and the method
            // returns false.
            val field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE")
            darkModeFlag = field.getInt(layoutParams)
            var extraFlagField: Method? = null
            if (clazz != null) {
                extraFlagField = clazz.getMethod("setExtraFlags", Integer.TYPE, Integer.TYPE)
            }
            if (extraFlagField != null) {
                // darkmode 为真时设置深色标志，否则清除该标志。
                extraFlagField.invoke(activity?.window, if (darkmode) darkModeFlag else 0, darkModeFlag)
            }
            // Turning dark mode on also applies the standard path, clearing translucency and
            // replacing the visibility flags with the light-status-bar flag; turning it off leaves
            // those window flags untouched.
            if (darkmode) {
                val window = activity?.window
                window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window?.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
            return true
        } catch (e: Exception) {
            Logger.logInfo(TAG, "StatusBarUtil setMIUILightStatusBar() exception: " + e.message)
        }
        return false
    }
}
