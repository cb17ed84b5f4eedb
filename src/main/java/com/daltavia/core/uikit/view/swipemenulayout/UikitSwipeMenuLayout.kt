/*
 * Lays out one content child and the menu children in a single row, and moves them by scrolling
 * the view sideways. scrollX runs from 0 (closed) to menuWidth (menu fully shown). onMeasure sums
 * the menu children's widths into menuWidth, which open, settle and the touch code all use as the
 * far end of the scroll. A sideways drag past the touch slop is taken from the children in
 * onInterceptTouchEvent. onTouchEvent then follows the finger and, on release, settles open or
 * closed depending on whether more than half the menu is showing. setOpened reports each change of
 * the open state to the listener once.
 */
package com.daltavia.core.uikit.view.swipemenulayout

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.ViewGroup
import swipe.SwipeStateChangeListener
import kotlin.math.abs

/**
 * Row that slides left to show menu views: the first child is the content (full width), the
 * other children are laid out to its right and shown by a horizontal swipe.
 */
class UikitSwipeMenuLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    /**
     * Distance in pixels a finger must move before a move counts as a swipe rather than a tap.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var swipeEnable = true
    private var listener: SwipeStateChangeListener? = null
    /**
     * Sum of the widths of the visible menu children, recomputed on each measure pass; it is also
     * the largest scrollX any code sets.
     */
    private var menuWidth = 0
    private var downX = 0f
    private var downY = 0f
    private var lastX = 0f
    /**
     * Set once a move is judged sideways, so that onInterceptTouchEvent takes the rest of the
     * gesture from the children.
     */
    private var dragging = false
    private var animator: ValueAnimator? = null
    /**
     * The last reported open state; settle sets it when an animation starts, not when it ends.
     */
    private var opened = false

    fun setSwipeEnable(enable: Boolean) {
        swipeEnable = enable
        // Turning swipes off also snaps an open menu shut at once.
        if (!enable) quickClose()
    }

    fun isSwipeEnable(): Boolean = swipeEnable

    fun setSwipeStateChangeListener(listener: SwipeStateChangeListener?) {
        this.listener = listener
    }

    fun isOpen(): Boolean = opened

    /** Closes the menu at once, without animation. */
    fun quickClose() {
        animator?.cancel()
        scrollTo(0, 0)
        setOpened(false)
    }

    fun close(smooth: Boolean = true) {
        if (smooth) settle(0) else quickClose()
    }

    fun open(smooth: Boolean = true) {
        if (smooth) settle(menuWidth) else {
            animator?.cancel()
            scrollTo(menuWidth, 0)
            setOpened(true)
        }
    }

    private fun setOpened(open: Boolean) {
        // Returns early when nothing changes, so the listener hears each open or close only once.
        if (opened == open) return
        opened = open
        if (open) listener?.onOpen() else listener?.onClose()
    }

    private fun settle(target: Int) {
        animator?.cancel()
        // Animates from the current scroll to the target. For example, from scrollX 40 to 180 over
        // 200 ms, scrolling on every frame.
        animator = ValueAnimator.ofInt(scrollX, target).apply {
            duration = 200
            addUpdateListener { scrollTo(it.animatedValue as Int, 0) }
            start()
        }
        // The state follows the target at once: any target above 0 counts as open, even while the
        // animation is still running.
        setOpened(target > 0)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var height = 0
        var width = 0
        // Reset on each pass so that removed or hidden menu children stop counting.
        menuWidth = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            if (i == 0) {
                measureChild(child, widthMeasureSpec, heightMeasureSpec)
                width = child.measuredWidth
                height = child.measuredHeight
            } else {
                // Menu children get an unspecified width so each takes its own size, while the
                // content child gets the parent's width spec.
                measureChild(child, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), heightMeasureSpec)
                menuWidth += child.measuredWidth
                height = maxOf(height, child.measuredHeight)
            }
        }
        setMeasuredDimension(
            resolveSize(width + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(height + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var left = paddingLeft
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            // The content child fills the width inside the padding, and each menu child follows at
            // its measured width, so the menu starts past the right edge. Example: 360 wide, no
            // padding, menus 80 and 100 wide: menus at 360..440 and 440..540, menuWidth 180.
            val width = if (i == 0) measuredWidth - paddingLeft - paddingRight else child.measuredWidth
            child.layout(left, paddingTop, left + width, paddingTop + child.measuredHeight)
            left += width
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (!swipeEnable) return super.onInterceptTouchEvent(ev)
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Each new gesture starts undecided.
                downX = ev.x; downY = ev.y; lastX = ev.x; dragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = ev.x - downX
                // Only a move farther than the slop and more sideways than vertical counts. The
                // parent is then kept from taking the gesture, so an enclosing vertical list does
                // not scroll along with it.
                if (abs(dx) > touchSlop && abs(dx) > abs(ev.y - downY)) {
                    dragging = true
                    parent?.requestDisallowInterceptTouchEvent(true)
                }
            }
        }
        return dragging || super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!swipeEnable) return super.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x; downY = event.y; lastX = event.x
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                // A finger moving left gives a positive dx and scrolls the menu into view, and the
                // result is held in 0..menuWidth. Example: lastX 200, x 190, scrollX 50, menuWidth
                // 180 gives 60.
                val dx = (lastX - event.x).toInt()
                lastX = event.x
                scrollTo((scrollX + dx).coerceIn(0, menuWidth), 0)
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                dragging = false
                // Past half the menu it opens, otherwise it closes, both animated. With menuWidth
                // 180, a release at 91 opens and one at 90 closes.
                if (scrollX > menuWidth / 2) open() else close()
                return true
            }
        }
        return super.onTouchEvent(event)
    }
}
