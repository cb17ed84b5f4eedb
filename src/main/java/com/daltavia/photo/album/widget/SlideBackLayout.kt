package com.daltavia.photo.album.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.Activity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout
import kotlin.math.abs
import kotlin.math.max

/**
 * Lets the user close an activity by dragging its page down. [bind] puts this layout between the
 * window's decor view and the page; a downward drag moves the page with the finger (this layout's
 * own background, set by the activity, stays behind it), and releasing past a quarter of the
 * height finishes the activity. No drag starts while the drag-event listener says the page needs
 * the touches (for example while its list can still scroll up).
 */
class SlideBackLayout(private val activity: Activity) : FrameLayout(activity) {

    private var scrollableView: View? = null
    private var content: View? = null
    private var needTouchEvent: (() -> Boolean)? = null
    private val touchSlop = ViewConfiguration.get(activity).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f
    private var dragging = false

    /** The page's scrolling part; kept for the drag-event listener's use. */
    fun setScrollableView(view: View?) {
        scrollableView = view
    }

    fun setOnDragEventListener(listener: () -> Boolean) {
        needTouchEvent = listener
    }

    /** Moves the window's page into this layout and this layout into the window. */
    fun bind() {
        val decor = activity.window.decorView as ViewGroup
        if (parent != null) return
        val page = decor.getChildAt(0) ?: return
        decor.removeView(page)
        addView(page, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        content = page
        decor.addView(this, 0, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.rawX
                downY = ev.rawY
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                val dy = ev.rawY - downY
                if (content != null && needTouchEvent?.invoke() != true && dy > touchSlop && dy > abs(ev.rawX - downX)) {
                    dragging = true
                    return true
                }
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val page = content
        if (!dragging || page == null) return super.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_MOVE -> page.translationY = max(0f, event.rawY - downY)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                dragging = false
                val close = page.translationY > height / 4f
                val start = page.translationY
                val end = if (close) height.toFloat() else 0f
                ValueAnimator.ofFloat(start, end).apply {
                    duration = 200
                    addUpdateListener { page.translationY = it.animatedValue as Float }
                    addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            if (close) {
                                activity.finish()
                                activity.overridePendingTransition(0, 0)
                            }
                        }
                    })
                    start()
                }
            }
        }
        return true
    }
}
