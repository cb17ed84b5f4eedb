/*
 * Stateless helpers, callable statically from Kotlin or Java: a hex colour check, screen and
 * navigation-bar measurements, a date formatter, a video thumbnail extractor, keyboard dismissal,
 * and routing of API error results. The navigation-bar height picks one of two detectors. For an
 * Activity it scans the decor view's children for the system navigation-bar background view. For
 * any other context it reads the framework config flag, lets the qemu.hw.mainkeys property
 * override it, and falls back to the permanent-menu-key check. Every code that isBlockingError
 * accepts has its own branch in handleApiResult, which performs the navigation or toast for it.
 */
package com.daltavia.business.moment.utils

import app.router.init
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import kotlin.text.Regex as RegexMatcher
import app.charset.StringUtils4
import app.coroutine2.Globals.ToastUtils
import app.resources3.MomentLogs
import app.router.Router2
import com.daltavia.core.common.api.ApiResult
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.concurrent.TimeUnit

/**
 * 通用 UI 工具函数
 */
object CommonUiUtil {

    // ==================== 校验工具 ====================

    /** 校验是否为合法的十六进制颜色值 */
    @JvmStatic
    fun isValidHexColor(colorStr: String?): Boolean {
        // TextUtils.isEmpty is true for both null and "", so either input returns false. The null
        // test on the next branch only lets the compiler smart-cast.
        return if (TextUtils.isEmpty(colorStr)) {
            false
        } else {
            // Accepts '#' followed by exactly 6 or 8 hex digits in either case. For example,
            // "#FF0000" and "#80FF0000" pass, while "#FFF" and "FF0000" fail.
            colorStr != null && RegexMatcher("^#([A-Fa-f0-9]{6}|[A-Fa-f0-9]{8})\$").matches(colorStr)
        }
    }

    // ==================== 屏幕工具 ====================

    /** 获取屏幕高度（像素） */
    @JvmStatic
    fun getScreenHeight(context: Context?): Int {
        // A fresh DisplayMetrics has heightPixels 0, so a null context or a missing WindowManager
        // returns 0. getRealMetrics reports the full display, including system bars.
        val dm = DisplayMetrics()
        val windowManager = context?.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
        windowManager?.defaultDisplay?.getRealMetrics(dm)
        return dm.heightPixels
    }

    /** 格式化为 "MM月dd日" */
    @JvmStatic
    fun formatMonthDay(timeSecond: Long?): String {
        if (timeSecond == null) return ""
        // The input is in seconds since the epoch, so 1 s becomes 1000 ms. The formatter uses the
        // default locale and time zone.
        val time = TimeUnit.SECONDS.toMillis(timeSecond)
        // A new formatter is built on each call, so no SimpleDateFormat instance is shared between
        // threads.
        return SimpleDateFormat("MM月dd日").format(time)
    }

    // ==================== 导航栏工具 ====================

    /** 判断 Activity 是否有导航栏（View 层级检测） */
    @JvmStatic
    fun hasNavigationBarView(activity: Activity?): Boolean {
        val rootView = if (activity != null) activity.window?.decorView else null
        val rootFrame = rootView as? ViewGroup
        // Returns false when the activity, its window or its decor view is missing, or when the
        // decor view is not a ViewGroup.
        if (rootFrame == null || activity == null) return false

        val childCount = rootFrame.childCount
        var children = 0
        while (children < childCount) {
            // Only direct children of the decor view are checked. Children with NO_ID are skipped
            // before getResourceEntryName, which needs a real resource id.
            if (rootFrame.getChildAt(children).id != View.NO_ID
                && "navigationBarBackground" == activity.resources.getResourceEntryName(rootFrame.getChildAt(children).id)
            ) {
                return true
            }
            children++
        }
        return false
    }

    /** 判断设备是否有底部导航栏 */
    @JvmStatic
    fun hasNavigationBar(context: Context?): Boolean {
        val res = context?.resources
        // getIdentifier returns 0 when the resource is absent. A null context also yields 0
        // through the elvis operator.
        val showNavBarResId = res?.getIdentifier("config_showNavigationBar", "bool", "android") ?: 0
        if (showNavBarResId != 0) {
            val hasNav = res?.getBoolean(showNavBarResId) ?: false
            // The property overrides the config value: "1" means no bar and "0" means a bar. Any
            // other value, including null, keeps the config value.
            val qemuMainKeys = getQemuMainKeysProperty()
            if ("1" == qemuMainKeys) return false
            if ("0" == qemuMainKeys) return true
            return hasNav
        }
        // This is reached only when the config resource is absent. A device without a permanent
        // menu key is treated as having a bar, and a null context gives false.
        val vc = context?.let { ViewConfiguration.get(it) }
        return vc != null && !vc.hasPermanentMenuKey()
    }

    /** 获取底部导航栏高度（像素） */
    @JvmStatic
    fun getNavigationBarHeight(context: Context?): Int {
        // An Activity gets view-level detection of its current window. Other contexts rely on the
        // device-wide config.
        val hasNavBar = if (context != null && context is Activity) {
            hasNavigationBarView(context)
        } else {
            hasNavigationBar(context)
        }
        return if (hasNavBar) {
            val res = context?.resources
            // The result is 0 when no bar is detected or the framework dimen is not found.
            val resId = res?.getIdentifier("navigation_bar_height", "dimen", "android") ?: 0
            if (resId > 0) res?.getDimensionPixelSize(resId) ?: 0 else 0
        } else {
            0
        }
    }

    /** 读取系统属性 qemu.hw.mainkeys */
    @JvmStatic
    fun getQemuMainKeysProperty(): String? {
        var ret: String? = null
        try {
            // SystemProperties is a hidden platform class reached by reflection, and its static
            // get is invoked with a null receiver. Any Throwable, such as a missing class or a
            // refused access, leaves the result null.
            val c = Class.forName("android.os.SystemProperties")
            val get = c.getDeclaredMethod("get", String::class.java)
            get.setAccessible(true)
            val result = get.invoke(null, "qemu.hw.mainkeys")
            if (result is String) ret = result
        } catch (t: Throwable) {
            ret = null
        }
        return ret
    }

    // ==================== 视频工具 ====================

    /** 从 URL 或 本地路径 提取视频 1ms 处的帧，最长边超过 512 时等比缩放 */
    @JvmStatic
    @Throws(IOException::class)
    fun extractVideoFrame(vararg params: String): Bitmap? {
        // Only params[0] is used. An empty argument list throws inside the try, is caught as a
        // RuntimeException, and returns null.
        MomentLogs.logger.i("VideoToImageUtils", "doInBackground")
        val THUMBNAIL_TARGET_SIZE = 512
        val retriever = MediaMetadataRetriever()
        var bitmap: Bitmap? = null
        try {
            // Any source starting with "http" (https included) is opened as a network source with
            // an empty header map. Anything else is treated as a local path.
            if (StringUtils4.startsWithText(params[0], "http")) {
                val headers = HashMap<String, String>()
                retriever.setDataSource(params[0], headers)
            } else {
                retriever.setDataSource(params[0])
            }
            // The time argument is in microseconds, so 1000 means 1 ms. A null frame or any
            // RuntimeException leaves bitmap null.
            bitmap = retriever.getFrameAtTime(1000)
        } catch (ignored: RuntimeException) {
        } finally {
            try {
                // The retriever is released in finally so it is freed on failure too. Exceptions
                // from release itself are ignored.
                retriever.release()
            } catch (ignored: RuntimeException) {
            }
        }
        if (bitmap == null) return null

        val width = bitmap.width
        val height = bitmap.height
        val max = Math.max(width, height)
        // Frames whose longest edge is 512 or less are returned unscaled.
        if (max > THUMBNAIL_TARGET_SIZE) {
            // For 1920x1080, scale = 512/1920 ≈ 0.2667, so the result is 512x288 and the aspect
            // ratio is kept.
            val scale = THUMBNAIL_TARGET_SIZE.toFloat() / max
            val w = Math.round(scale * width)
            val h = Math.round(scale * height)
            bitmap = Bitmap.createScaledBitmap(bitmap, w, h, true)
        }
        return bitmap
    }

    // ==================== 键盘工具 ====================

    /** 隐藏软键盘并清空输入框 */
    @JvmStatic
    fun hideSoftInput(view: View?, et: EditText?) {
        // Every exception is swallowed, so callers never see a failure here.
        try {
            val context = view?.context
            // With a null view or context, imm is null and nothing is hidden, but et is still
            // cleared and unfocused.
            val imm = (if (view != null && context != null) context.getSystemService(Context.INPUT_METHOD_SERVICE) else null) as? InputMethodManager
            imm?.hideSoftInputFromWindow(view?.windowToken, 0)
            et?.setText("")
            et?.clearFocus()
        } catch (ignored: Exception) {
        }
    }

    /** 隐藏软键盘并清空输入框（从 Activity） */
    @JvmStatic
    fun hideSoftInputFromActivity(activity: Activity?, et: EditText?) {
        try {
            if (activity != null) {
                // The hide call comes first, so an exception from it skips clearing et.
                val view = activity.window.peekDecorView()
                (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .hideSoftInputFromWindow(view.windowToken, 0)
                et?.setText("")
                et?.clearFocus()
            }
        } catch (ignored: Exception) {
        }
    }

    // ==================== API 结果处理 ====================

    /** 判断 ApiResult 是否为需要特殊处理的错误码 */
    @JvmStatic
    fun isBlockingError(result: ApiResult?): Boolean {
        // A null result is never blocking.
        if (result == null) return false
        return when (result.code) {
            30001, 30003, 40008, 50002, 50051, 50056, 50059, 50061, 50062, 50099 -> true
            else -> false
        }
    }

    /** 处理 ApiResult（导航到对应页面或显示 Toast） */
    @JvmStatic
    fun handleApiResult(result: ApiResult?) {
        if (result == null) return
        // Only code 0 and codes above 10000 are handled. Codes 1 to 10000 and negative codes
        // return with no toast. Code 0 matches no branch and ends at the toast.
        if (result.code == 0 || result.code > 10000) {
            when (result.code) {
                30001 -> {
                    Router2.navigateWithParams(
                        "/authentication/appeal",
                        "api_result" to result
                    )
                    return
                }

                30003 -> {
                    Router2.navigateWithParams(
                        "/authentication/video_auth/dialog",
                        "error" to result.errorDetail
                    )
                    return
                }

                // These codes return silently, with no navigation and no toast.
                30005, 40013, 50052, 50053 -> {
                    return
                }

                40008 -> {
                    Router2.navigateWithParams(
                        "/authentication/video_auth",
                        "source" to result.source)
                    return
                }

                50002 -> {
                    // Each init adds one route parameter and execute starts the navigation.
                    // toast_text, action_from and scene_id are sent empty.
                    Router2.build3("/account/rose/buy")
                        .init("toast_text", "")
                        .init("rose_count", result.rose_count)
                        .init("vip_guide_popup", result.vip_guide_pop_up)
                        .init("action_from", "")
                        .init("scene_id", "")
                        .execute()
                    return
                }

                50056 -> {
                    Router2.navigateWithParams(
                        "/account/avatar/upload",
                        "content" to result.errorDetail)
                    return
                }

                50059 -> {
                    Router2.navigateUrl("/account/logout")
                    return
                }

                // This is the only branch that both shows a toast and navigates.
                50051 -> {
                    ToastUtils.showToast(result.errorDetail)
                    Router2.navigateUrl("/account/vip/buy")
                    return
                }

                50061 -> {
                    Router2.build3("/authentication/dialog")
                        .init("type", "notify")
                        .init("api_result", result)
                        .execute()
                    return
                }

                50062 -> {
                    Router2.build3("/authentication/dialog")
                        .init("type", "error")
                        .init("api_result", result)
                        .execute()
                    return
                }

                50099 -> {
                    // Without a url, this code ends with neither navigation nor toast.
                    val url = result.url
                    if (url != null) {
                        Router2.navigateWithParams("/webview", "page_url" to url)
                        return
                    }
                    return
                }
            }
            // Reached for code 0 and for any code above 10000 that has no branch above.
            ToastUtils.showToast(result.errorDetail)
        }
    }
}
