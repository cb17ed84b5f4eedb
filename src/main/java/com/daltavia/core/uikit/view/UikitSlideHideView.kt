/*
 * FrameLayout panel that the user drags vertically between translation 0 (shown) and a negative
 * hidden offset that keeps only a strip of it in place. onInterceptTouchEvent takes the gesture
 * from children once the vertical movement passes the touch slop. onTouchEvent then moves the
 * panel, clamped, and copies each translation to the linked view and the translation listener. On
 * release it animates up to hidden or back to 0, depending on how far the panel moved, and reports
 * the final state to the expand listener.
 */
package com.daltavia.core.uikit.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.core.math.MathUtils
import app.log4.Logger2
import app.util.dpToPx
import kotlin.math.abs

class UikitSlideHideView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private var mOnExpandStateChangeListener: ((expand: Boolean) -> Unit)? = null

    private var mOnTranslationYChangedListener: ((translationY: Float) -> Unit)? = null

    private var linkedView: View? = null

    /**
     * 完全隐藏时，剩余可见区域的高度
     */
    private var remainVisibleHeight = dpToPx(16f)

    /**
     * Raw screen Y of the last down event. rawY does not shift as the panel itself moves, so dy
     * stays measured from the original finger position.
     */
    private var downY = 0f

    private val touchSlop: Int

    /**
     * Panel translation at the moment the drag began; the finger delta dy is added to this value.
     */
    private var translationStartY = 0f

    /**
     * Set only once movement exceeds touchSlop; until then move events do not translate the panel,
     * and release starts no animation.
     */
    private var isDragging = false

    init {
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
        isClickable = true
        isFocusable = true
    }

    /**
     * Read from the current height on each call, so it is 0 before layout. For example, height 400
     * with remainVisibleHeight 48 gives -352.
     */
    private fun hiddenPosition(): Float {
        return -(height - remainVisibleHeight).toFloat()
    }

    /**
     * Settles at 0 over 300 ms and mirrors every frame to the linked view and listener. When it
     * ends, the expand listener receives true.
     */
    private fun animateToBottom() {
        val self = this
        animate()
            .translationY(0f)
            .setDuration(300)
            .setUpdateListener {
                // 关联的 view 跟随移动
                linkedView?.translationY = self.translationY
                mOnTranslationYChangedListener?.invoke(translationY)
            }
            .withEndAction {
                mOnExpandStateChangeListener?.invoke(true)
            }
            .start()
    }

    /**
     * Target is computed when the animation starts; the expand listener receives false when it
     * ends.
     */
    private fun animateToHide() {
        val self = this
        animate()
            .translationY(hiddenPosition())
            .setDuration(300)
            .setUpdateListener {
                // 关联的 view 跟随移动
                linkedView?.translationY = self.translationY
                mOnTranslationYChangedListener?.invoke(translationY)
            }
            .withEndAction {
                mOnExpandStateChangeListener?.invoke(false)
            }.start()
    }

    /**
     * Only vertical movement is checked. Once the slop is passed, the rest of the gesture goes to
     * onTouchEvent without a down event there, which is why the drag start is captured in
     * ACTION_MOVE.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downY = ev.rawY
                isDragging = false
            }

            MotionEvent.ACTION_MOVE -> {
                val dy = ev.rawY - downY
                if (abs(dy) > touchSlop) {
                    return true
                }
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val TAG = "UikitSlideHideView"
        Logger2.info(TAG, "onTouchEvent: ${event.action}")
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downY = event.rawY
                translationStartY = translationY
                isDragging = false
                Logger2.info(TAG,"ACTION_DOWN: downY: $downY, translationStartY: ${translationStartY}, isDragging: $isDragging")
                // Consuming the down event is what makes later move and up events arrive here.
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                val dy = event.rawY - downY

                // 判断是否滑动距离超过触摸灵敏度，确定是否为拖动操作
                if (!isDragging && abs(dy) > touchSlop) {
                    isDragging = true
                    // The drag starts from where the panel is now: a settle still running stops,
                    // and a drag taken over from a child has no down event of its own.
                    animate().cancel()
                    translationStartY = translationY
                }

                // 只有在拖动时才更新视图的平移距离
                if (isDragging) {
                    // The clamp keeps the panel between hidden and fully shown. For example, start
                    // 0 and dy -500 with hiddenPosition -352 gives -352.
                    val newTranslationY = MathUtils.clamp(translationStartY + dy, hiddenPosition(), 0f)
                    translationY = newTranslationY
                    linkedView?.translationY = newTranslationY
                    mOnTranslationYChangedListener?.invoke(newTranslationY)
                }
                Logger2.info(TAG,"ACTION_MOVE: dy: $dy, newTranslationY: $translationY, translationStartY: ${translationStartY}, isDragging: $isDragging")
                return true
            }

            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                // 只有在拖动后才执行动画效果
                if (isDragging) {
                    // Positive when the panel moved up. For example, start 0 and now -250 on a 400
                    // px panel gives 250 > 200, so it hides. A downward drag gives a negative
                    // value and always returns to 0.
                    val movedDistance = translationStartY - translationY
                    if (movedDistance > height / 2f) {
                        animateToHide()
                    } else {
                        animateToBottom()
                    }
                }
                Logger2.info(TAG,"ACTION_UP: movedDistance: ${translationStartY - translationY}, translationStartY: ${translationStartY}, isDragging: $isDragging")
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    fun reset() {
        // Jumps straight to shown without animating, and without updating the linked view or
        // either listener.
        translationY = 0f
    }

    /**
     * This view receives the same translationY during drags and settle animations.
     */
    fun setLinkedView(v: View) {
        linkedView = v
    }

    fun setOnExpandStateChangeListener(listener: (expand: Boolean) -> Unit) {
        mOnExpandStateChangeListener = listener
    }

    fun setRemainVisibleHeight(remainVisibleHeight: Int) {
        // Value in pixels. It applies the next time hiddenPosition is computed and does not move a
        // panel that is already hidden.
        this.remainVisibleHeight = remainVisibleHeight
    }

    fun setTranslationYChangeListener(listener: (translationY: Float) -> Unit) {
        mOnTranslationYChangedListener = listener
    }
}
