/*
 * Base for activities shown as bottom sheets, whose content view slides up from below on entry and
 * slides back down before the activity closes. Subclasses supply the animated view through
 * getBaseLayout and call startEnterAnimation when it is ready. The first call to finish or
 * onBackPressed starts a 200 ms downward translation and defers the real close to the animation's
 * end. That close re-enters the same override, which then falls through to super because
 * startedExitAnimation is already set. setNeedExitAnimation(false) skips the animation, and a null
 * base layout closes at once.
 */
package com.daltavia.core.uikit.component

import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import app.util.DisplayUtils
import app.resources.ids.RefreshLoggerHolder

abstract class UiKitBottomSheetActivity : AppCompatActivity() {

    private val TAG = UiKitBottomSheetActivity::class.java.simpleName

    /**
     * Set once the exit has started and never cleared, so any later finish or onBackPressed call
     * goes straight to super instead of starting the animation again.
     */
    private var startedExitAnimation = false

    // 是否需要退出动画
    private var needExitAnimation = true

    /**
     * reason 1 means back press and any other value means finish, which decides the close path.
     * The method always returns true.
     */
    private fun startExitAnimation(reason: Int): Boolean {

        val baseLayout = getBaseLayout()
        // With no view to animate, the super methods are called directly and the animation is
        // skipped.
        if (baseLayout == null) {
            startedExitAnimation = true
            if (reason == 1) super.onBackPressed() else super.finish()
            return true
        }

        var toYDelta = baseLayout.height

        // A view that has not been laid out yet reports height 0, so the screen height is used
        // instead to move it fully off-screen.
        if (toYDelta <= 0) toYDelta = DisplayUtils.screenHeight

        RefreshLoggerHolder.getRefreshLogger().i(
            TAG,
            "startExitAnimation :: toYDelta = $toYDelta"
        )
        val translateAnimation: TranslateAnimation =
            TranslateAnimation(0f, 0f, 0f, (1.0f * toYDelta))
        translateAnimation.duration = 200L
        translateAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
                RefreshLoggerHolder.getRefreshLogger().i(
                    TAG,
                    "startExitAnimation :: AnimationListener -> onAnimationStart ::"
                )
            }

            override fun onAnimationEnd(animation: Animation?) {
                RefreshLoggerHolder.getRefreshLogger().i(
                    TAG,
                    "startExitAnimation :: AnimationListener -> onAnimationEnd ::"
                )
                // Hiding the view keeps it from jumping back into place, because the translation
                // is not kept after the animation ends.
                baseLayout.visibility = View.GONE

                // These calls reach this class's own overrides, which pass on to super because
                // startedExitAnimation is already true.
                when (reason) {
                    1 -> {
                        onBackPressed()
                    }
                    else -> {
                        finish()
                    }
                }
            }

            override fun onAnimationRepeat(animation: Animation?) {
                RefreshLoggerHolder.getRefreshLogger().i(
                    TAG,
                    "startExitAnimation :: AnimationListener -> onAnimationRepeat ::"
                )
            }
        })

        baseLayout.startAnimation(translateAnimation)
        return true
    }

    override fun finish() {
        RefreshLoggerHolder.getRefreshLogger().i(
            TAG,
            "finish :: startedExitAnimation = $startedExitAnimation"
        )
        // Only the first close request is turned into an animation; after that, or when the
        // animation is disabled, the activity closes directly.
        if (needExitAnimation && !startedExitAnimation) {
            startedExitAnimation = startExitAnimation(0)
        } else {
            super.finish()
        }
    }

    override fun onBackPressed() {
        RefreshLoggerHolder.getRefreshLogger().i(
            TAG,
            "onBackPressed :: startedExitAnimation = $startedExitAnimation"
        )
        if (needExitAnimation && !startedExitAnimation) {
            startedExitAnimation = startExitAnimation(1)
        } else {
            super.onBackPressed()
        }
    }

    /**
     * 获取 BottomSheet 的视图
     */
    abstract fun getBaseLayout(): View?

    fun setNeedExitAnimation(needExitAnimation: Boolean) {
        this.needExitAnimation = needExitAnimation
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate, because window features must be requested before content
        // is set.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
    }

    /**
     * 窗口宽高设为 MATCH_PARENT
     */
    fun setBaseLayoutParams() {
        // Changes the window's current layout attributes in place to MATCH_PARENT in both
        // directions.
        window?.attributes?.width = FrameLayout.LayoutParams.MATCH_PARENT
        window?.attributes?.height = FrameLayout.LayoutParams.MATCH_PARENT
    }

    /**
     * 开始弹出动画
     */
    fun startEnterAnimation() {

        val baseLayout = getBaseLayout() ?: return

        baseLayout.visibility = View.VISIBLE

        var fromYDelta = baseLayout.height
        // Uses the same height fallback as the exit animation; the view starts that far below its
        // place and slides up to offset 0.
        if (fromYDelta <= 0) fromYDelta = DisplayUtils.screenHeight
        RefreshLoggerHolder.getRefreshLogger().i(
            TAG,
            "startEnterAnimation :: fromYDelta = $fromYDelta"
        )
        val translateAnimation =
            TranslateAnimation(0f, 0f, 1.0f * fromYDelta, 0f)
        translateAnimation.duration = 200L

        baseLayout.startAnimation(translateAnimation)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops any enter or exit translation still running on the sheet view.
        getBaseLayout()?.clearAnimation()
    }
}
