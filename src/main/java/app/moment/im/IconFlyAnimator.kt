/*
 * Shows a staggered series of icons that appear at the center of a target rectangle and scale up
 * on a full-size overlay, reporting each finished icon through a callback. flyIcons converts the
 * rectangle's window-space center into the parent's coordinates, creates the overlay through
 * ensureOverlay, then posts one IconFlyTask per icon on the main-thread handler with growing
 * delays. Each task adds its ImageView to the shared overlay, runs a scale animation, vibrates,
 * and when the animation ends removes the view and calls back with its index. The overlay and
 * parent are kept after the first call, so later calls reuse them even if a different root is
 * passed.
 */
package app.moment.im

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import app.coroutine2.Globals.VibrateUtils
import app.log4.Logger2
import kotlin.math.min

/**
 * 图标飞行动画
 */
class IconFlyAnimator {
    private val TAG = IconFlyAnimator::class.java.simpleName
    private val iconWidth = 200
    private val iconHeight = 200
    private var startScale: Float = 0.2f
    private var endScale: Float = 4.5f
    private var duration = 2000L
    private var maxInterval = 500L
    private var parent: ViewGroup? = null
    private var overlayLayout: RelativeLayout? = null
    private val mainHandler = Handler(Looper.getMainLooper())

    fun flyIcons(
        viewRoot: ViewGroup?,
        targetRect: Rect,
        iconArray: Array<Int>?,
        cb: (whichIndex: Int) -> Unit
    ) {
        // A null or empty array still gets exactly one callback, with -1 in place of an icon
        // index.
        if (iconArray.isNullOrEmpty()) {
            cb.invoke(-1)
            return
        }
        ensureOverlay(viewRoot)
        val location = intArrayOf(0, 0)
        parent?.getLocationInWindow(location)
        // targetRect is taken as window coordinates. For example, a parent at (0,100) in the
        // window and a rectangle centered at (300,500) give a start point of (300,400) inside the
        // parent.
        val startPoint = Point(targetRect.centerX() - location[0], targetRect.centerY() - location[1])
        // Spreads the start times over duration but caps the gap. With 3 icons, 2000/3 is 666 ms,
        // which is capped to 500, giving delays of 0, 500 and 1000. With 10 icons, the gap is 200
        // ms, giving delays from 0 to 1800.
        val interval = min(duration / iconArray.size, this.maxInterval)
        for (i in iconArray.indices) {
            val delay = interval * i
            mainHandler.postDelayed(
                IconFlyTask(
                    context = viewRoot?.context,
                    point = startPoint,
                    icon = iconArray[i],
                    index = i,
                    cb
                ), delay
            )
        }
    }

    @Suppress("SameParameterValue")
    private fun ensureOverlay(
        viewRoot: ViewGroup?
    ) {
        // Only the first call builds the overlay and records the parent; later roots are ignored.
        if (overlayLayout == null) {
            val layout = RelativeLayout(viewRoot?.context)
            layout.layoutParams = ViewGroup.LayoutParams(
                /* width = */ ViewGroup.LayoutParams.MATCH_PARENT,
                /* height = */ ViewGroup.LayoutParams.MATCH_PARENT
            )
            overlayLayout = layout
            parent = viewRoot
            viewRoot?.addView(overlayLayout) // <<< 这里很简单，把新层加到 viewRoot 上就行
            // The raised elevation makes the overlay draw above its sibling views in the root.
            layout.elevation = 100F
        }
    }

    private fun createIconView(context: Context, icon: Int): ImageView {
        val imageView = ImageView(context)
        imageView.setImageResource(icon)
        return imageView
    }

    private inner class IconFlyTask(
        private val context: Context?,
        private val point: Point,
        private val icon: Int,
        private val index: Int,
        val cb: (whichIndex: Int) -> Unit
    ) : Runnable {

        override fun run() {
            // A null context, from a null viewRoot, skips the animation, and no callback fires for
            // this index.
            context?.let { animateIcon(it, point, icon, index) }
        }

        private fun animateIcon(context: Context, point: Point, iconRes: Int, index: Int) {
            val imageView: ImageView = createIconView(context, iconRes)
            imageView.layoutParams = ViewGroup.LayoutParams(iconWidth, iconHeight)
            overlayLayout?.addView(imageView)
            // Subtracting half the view size centers the icon on the start point.
            imageView.y = point.y.toFloat() - iconWidth / 2
            imageView.x = point.x.toFloat() - iconHeight / 2
            val scaleXAnim = ObjectAnimator.ofFloat(
                /* target = */ imageView,
                /* propertyName = */ "scaleX",
                /* values = */ startScale,
                /* ...values = */ endScale
            )
            val scaleYAnim = ObjectAnimator.ofFloat(
                /* target = */ imageView,
                /* propertyName = */ "scaleY",
                /* values = */ startScale,
                /* ...values = */ endScale
            )
            val animSet = AnimatorSet()
            // Each icon animates for a fixed 1000 ms; duration only spaces the start times.
            animSet.setDuration(1000)
            animSet.playTogether(scaleXAnim, scaleYAnim)
            animSet.start()
            VibrateUtils.vibrate(context)
            Logger2.info(TAG, "animator start: viewRoot:$overlayLayout, mParent:$parent")
            animSet.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(arg0: Animator) {
                }

                override fun onAnimationRepeat(arg0: Animator) {
                }

                override fun onAnimationEnd(arg0: Animator) {
                    // The view is removed before the callback, so the overlay holds only icons
                    // that are still animating.
                    overlayLayout?.removeView(imageView)
                    cb.invoke(index)
                }

                override fun onAnimationCancel(arg0: Animator) {
                }
            })
        }
    }

}
