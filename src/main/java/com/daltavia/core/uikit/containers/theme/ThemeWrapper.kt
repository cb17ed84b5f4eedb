/*
 * Drives the status bar and navigation bar of the Activity window that hosts a Fragment, keeping
 * each requested setting in a ThemeState so it can be reapplied later. attach stores that state
 * and a weak Fragment reference and registers for lifecycle events; on ON_START a non-embedded
 * instance replays the whole state through loadState, which calls the public setters in a fixed
 * order. Each setter acts only when the Fragment's Activity window is reachable, records its value
 * in state, then changes window flags, decorView systemUiVisibility bits, bar colors or the root
 * view's fitsSystemWindows. Embedded instances change only the light/dark flags. attach must run
 * before any setter, because until then the Fragment reference is empty.
 */
package com.daltavia.core.uikit.containers.theme

import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.annotation.ColorInt
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.resources.ids.SmartRefreshHelper
import ui.theme.SystemBarController as ThemeModifier
import ui.theme.ThemeState
import java.lang.ref.WeakReference

/**
 * 主题管理器，通过所依附 Fragment 的 Activity Window 控制状态栏与导航栏
 *
 * 嵌入式宿主（isEmbedded）无法设置颜色、透明、沉浸和布局限制，只能设置明暗模式
 *
 * 主场景：
 * 1、[onStart]：attach 之后由 Lifecycle 自动调用
 * 2、[restoreState]：由 [onStart] 内部触发
 */
class ThemeWrapper(private val isEmbedded: Boolean) : ThemeModifier, LifecycleObserver {

    /**
     * Companion state is shared by every ThemeWrapper in the process, so the name held here is
     * whichever non-embedded instance reached ON_START last.
     */
    companion object {
        /// 最近一次在 onStart 中恢复主题的 Fragment 类名
        private var activeFragmentName: String? = null
    }

    private val TAG = ThemeWrapper::class.java.simpleName

    /// 成员变量
    override var state: ThemeState = ThemeState()
    /**
     * Held weakly so this wrapper never keeps a Fragment alive; once it is cleared, inWindow finds
     * no window and every setter only logs an error.
     */
    private var fragmentRef = WeakReference<Fragment>(null)
    private var fragmentName: String? = null

    /// ================================================================================
    /// override
    /// ================================================================================

    override fun attach(fragment: Fragment, rootTheme: ThemeState) {
        // The passed object itself becomes the working state, so later setters change the fields
        // of the rootTheme the caller handed in.
        state = rootTheme
        fragmentName = fragment.javaClass.simpleName
        SmartRefreshHelper.logger.v(TAG, "$fragmentName.attach ::")
        this.fragmentRef = WeakReference<Fragment>(fragment)
        // A Lifecycle brings a new observer up to its current state, so attaching to an already
        // started Fragment triggers onStart straight away.
        fragment.lifecycle.addObserver(this)
    }

    /// ================================================================================
    /// inner
    /// ================================================================================

    private fun inWindow(op: String, block: (Window) -> Unit) {
        // Both the Fragment and its Activity may be gone; the block runs only when a Window is
        // found, so nothing a block does happens otherwise, including its writes to state.
        val window = fragmentRef.get()?.activity?.window
        if (window != null) {
            block(window)
        } else {
            SmartRefreshHelper.logger.e(TAG, "$fragmentName.inWindow :: window not exist, op = ${op}")
        }
    }

    /// ================================================================================
    /// 更新状态：私有方法
    /// ================================================================================

    /// 返回更新后的值及结果描述
    private fun computeDisableFlag(src: Int, flag: Int): Pair<Int, String> {
        // Example: src = 0b0110, flag = 0b0100 gives src and flag == flag, so the result is 0b0010
        // with "disabled"; with src = 0b0010 the bit is absent and src is returned unchanged.
        return if (src and flag == flag) {
            (src and flag.inv()) to "disabled"
        } else {
            src to "already disabled"
        }
    }

    /**
     * Mirror of computeDisableFlag: src = 0b0010 with flag = 0b0100 returns 0b0110 and "enabled",
     * while a src that already has the bit comes back unchanged.
     */
    private fun computeEnableFlag(src: Int, flag: Int): Pair<Int, String> {
        return if (src and flag == flag) {
            src to "already enabled"
        } else {
            (src or flag) to "enabled"
        }
    }

    /**
     * Reapplies a whole ThemeState; since every setter writes its argument back into state,
     * replaying the current state leaves the recorded values as they were.
     */
    private fun loadState(state: ThemeState) = inWindow("loadState") { window ->
        SmartRefreshHelper.logger.i(TAG, "$fragmentName.loadState :: state = $state")

        // ## 原始主题
        if (state.systemUiVisibility > 0) {
            // Zero or negative means no saved visibility, so the window's current flags are kept
            // and only the light flags below are changed.
            window.decorView.systemUiVisibility = state.systemUiVisibility
        }
        // ## 辅助主题
        if (false == isEmbedded) { // Embedded 对 WindowBar 无法控制，不恢复
            // Colors come before the translucent flags, and immersion and layout limits after
            // them, so every window change is applied in this order on each restore.
            setNavbarColor(state.navigationBarColor)
            setTranslucentNavbar(state.translucentNavigation)
            setStatusColor(state.statusBarColor)
            setTranslucentStatus(state.translucentStatus)
            setImmersive(state.enableImmersive)
            setLayoutNoLimit(state.layoutNoLimit)
        }
        // ## 覆盖主题
        setLightNavbar(state.lightNavigation)
        // The light flags go last because they are set or cleared on top of whatever
        // systemUiVisibility the earlier steps left.
        setLightStatus(state.lightStatus)
    }

    /// ================================================================================
    /// override
    /// ================================================================================

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private fun onStart() {
        // Embedded hosts skip the replay, so for them state is only written by direct setter
        // calls.
        if (isEmbedded.not()) {
            SmartRefreshHelper.logger.d(TAG, "$fragmentName.onStart ::")
            ThemeWrapper.activeFragmentName = fragmentName
            restoreState()
        } else {
            SmartRefreshHelper.logger.v(TAG, "$fragmentName.onStart :: embedded host no need restore")
        }
    }

    /**
     * Public entry to replay the stored state; it goes through inWindow, so it does nothing when
     * the Fragment or Activity is gone.
     */
    override fun restoreState() = ThemeWrapper@ run {
        SmartRefreshHelper.logger.d(TAG, "$fragmentName.restoreDefault ::")
        loadState(state)
    }

    /**
     * 界面沉浸
     *
     * 非嵌入式宿主时，通过 Fragment 根 View 的 fitsSystemWindows 控制内容是否延伸到系统栏区域
     */
    override fun setImmersive(enable: Boolean) = inWindow("setImmersive") { window ->
        // ## 无论是否生效都需要记录，供 loadState 恢复
        state.enableImmersive = enable
        // The value is already in state here, even for embedded hosts or a missing view, so a
        // later loadState can apply it once a view exists.
        if (false == isEmbedded) { // Embedded 对 WindowBar 无法控制，无需这种场景
            val view = fragmentRef.get()?.view
            if (view != null) {
                // Immersive on means fitsSystemWindows off; equality here means the view is in the
                // opposite mode and must flip, e.g. enable = true with fitsSystemWindows = true
                // sets it to false.
                if (view.fitsSystemWindows == enable) {
                    SmartRefreshHelper.logger.v(TAG, "$fragmentName.setImmersive :: enable = $enable")
                    view.fitsSystemWindows = enable.not() // 消费者对状态栏透明区域和导航条处理，布局“不占用”空间，等效隐藏。
                } else {
                    SmartRefreshHelper.logger.v(TAG, "$fragmentName.setImmersive :: enable = $enable : state no need change")
                }
            } else {
                SmartRefreshHelper.logger.e(TAG, "$fragmentName.setImmersive :: enable = $enable : failed, view is null, save has been saved for load")
            }
        } else {
            SmartRefreshHelper.logger.w(TAG, "$fragmentName.setImmersive :: enable = $enable, embedded host can't perform this operation")
        }
    }

    /**
     * 布局无限制
     *
     * FLAG_LAYOUT_NO_LIMITS：允许窗口延伸到屏幕之外
     */
    override fun setLayoutNoLimit(enable: Boolean) = inWindow("setLayoutNoLimit") { window ->
        if (false == isEmbedded) {
            // Unlike setImmersive, the value is recorded only for non-embedded hosts.
            this.state.layoutNoLimit = enable
            SmartRefreshHelper.logger.v(TAG, "$fragmentName.setLayoutNoLimit :: enable = $enable")
            // FLAG_LAYOUT_NO_LIMITS is added or cleared directly; the window flag is written
            // whether or not it already has that value.
            if (enable) {
                window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
            }
        } else {
            SmartRefreshHelper.logger.w(TAG, "$fragmentName.setLayoutNoLimit :: enable = $enable, embedded host can't perform this operation")
        }
    }

    /**
     * 导航条模式
     *
     * [View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR]：导航栏按钮为深色，显示为浅色模式
     * Note : 与 [View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR] 相似，只不过它是导航栏
     */
    override fun setLightNavbar(enable: Boolean) = inWindow("setLightNavbar") { window ->
        this.state.lightNavigation = enable
        // The value is recorded before the version check, so on API levels below O it is stored
        // but the navigation bar is untouched.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Only the description half of the pair is kept for logging; the new bits were already
            // written inside also.
            val (_, result) = if (enable) {
                computeEnableFlag(window.decorView.systemUiVisibility, View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR).also {
                    window.decorView.systemUiVisibility = it.first
                }
            } else {
                computeDisableFlag(window.decorView.systemUiVisibility, View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR).also {
                    window.decorView.systemUiVisibility = it.first
                }
            }
            SmartRefreshHelper.logger.v(TAG, "$fragmentName.setLightNavigation :: enable = $enable : result = $result")
        } else {
            SmartRefreshHelper.logger.w(TAG, "$fragmentName.setLightNavigation :: enable = $enable, system not support, skipped")
        }
    }

    /**
     * 状态栏模式
     *
     * [enable] 为 true 时设置 [View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR]（状态栏图标为深色），为 false 时清除
     */
    override fun setLightStatus(enable: Boolean) = inWindow("setLightStatus") { window ->
        this.state.lightStatus = enable
        // As with the navigation bar, state keeps the value even on API levels below M, where
        // nothing is applied.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { // SDK 23
            val (_, result) = if (enable) {
                computeEnableFlag(window.decorView.systemUiVisibility, View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR).also {
                    window.decorView.systemUiVisibility = it.first
                }
            } else {
                computeDisableFlag(window.decorView.systemUiVisibility, View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR).also {
                    window.decorView.systemUiVisibility = it.first
                }
            }
            // The visibility is read again after the write, so the log shows the flags the decor
            // view now holds.
            SmartRefreshHelper.logger.v(TAG, String.format("$fragmentName.setLightStatus :: enable = $enable, visibility = 0x%08x, result = $result", window.decorView.systemUiVisibility))
        } else {
            SmartRefreshHelper.logger.w(TAG, "$fragmentName.setLightStatus :: enable = $enable, system not support, skipped")
        }
    }

    /**
     * 设置/显示 导航栏[color]
     *
     * 负值：无效色值
     */
    override fun setNavbarColor(@ColorInt color: Int) = inWindow("setNavbarColor") { window ->
        if (false == isEmbedded) {
            // Negative values are treated as invalid and leave both the window and state
            // unchanged.
            if (color >= 0) {
                this.state.navigationBarColor = color
                window.navigationBarColor = color
                SmartRefreshHelper.logger.v(TAG, String.format("$fragmentName.setNavbarColor :: color = 0x%08x", color))
            } else {
                SmartRefreshHelper.logger.e(TAG, "$fragmentName.setNavbarColor :: invalid color : color = $color")
            }
        } else {
            SmartRefreshHelper.logger.w(TAG, String.format("$fragmentName.setNavbarColor :: color = 0x%08x, embedded host can't perform this operation", color))
        }
    }


    /**
     * 设置/显示 状态栏颜色
     */
    override fun setStatusColor(@ColorInt color: Int) = inWindow("setStatusColor") { window ->
        if (false == isEmbedded) {
            // Same rule as setNavbarColor: a negative value changes neither the window nor the
            // recorded statusBarColor.
            if (color >= 0) {
                this.state.statusBarColor = color
                window.statusBarColor = color
                SmartRefreshHelper.logger.v(TAG, String.format("$fragmentName.setStatusColor :: color = 0x%08x", color))
            } else {
                SmartRefreshHelper.logger.e(TAG, "$fragmentName.setStatusColor :: invalid color : color = $color")
            }
        } else {
            SmartRefreshHelper.logger.w(TAG, String.format("$fragmentName.setStatusColor :: color = 0x%08x, embedded host can't perform this operation", color))
        }
    }

    /**
     * 导航栏设置为透明【代表下方内容延展到导航】
     */
    override fun setTranslucentNavbar(enable: Boolean) = inWindow("setTranslucentNavbar") { window ->
        if (false == isEmbedded) {
            SmartRefreshHelper.logger.v(TAG, "$fragmentName.setTranslucentNavbar :: enable = $enable")
            // The value is written to state here, so loadState reapplies the last value passed
            // to this call.
            this.state.translucentNavigation = enable
            // Adds or clears FLAG_TRANSLUCENT_NAVIGATION on the window to match enable.
            if (enable) {
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
            }
        } else {
            SmartRefreshHelper.logger.w(TAG, "$fragmentName.setTranslucentNavbar :: enable = $enable, embedded host can't perform this operation")
        }
    }

    /**
     * 状态栏设置为透明
     *
     * WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS: 状态栏透明
     */
    override fun setTranslucentStatus(enable: Boolean) = inWindow("setTranslucentStatus") { window ->
        if (false == isEmbedded) {
            SmartRefreshHelper.logger.v(TAG, "$fragmentName.setTranslucentStatus :: enable = $enable")
            // Like the navbar variant, this records the value in state and changes the window flag.
            this.state.translucentStatus = enable
            // Adds or clears FLAG_TRANSLUCENT_STATUS on the window to match enable.
            if (enable) {
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            }
        } else {
            // For embedded hosts the request is logged and neither state nor the window changes.
            SmartRefreshHelper.logger.w(TAG, "$fragmentName.setTranslucentStatus :: enable = $enable, embedded host can't perform this operation")
        }
    }

}
