/*
 * Draws a vertical list of text rows with a selected row in the middle, and scrolls it by drag,
 * fling, tap or setCurrentIndex. The inner WheelScroller owns the scroll position in pixels. Every
 * change goes through its setPosition, which clamps the position, works out the selected row,
 * tells the listener of a row change and redraws. onSizeChanged splits the content area into three
 * clip rects around a middle band one row high. drawItem draws each visible row twice: in the
 * selected style clipped to the middle band, and in the plain style clipped to the bands above and
 * below. computeScroll advances the Scroller's animations frame by frame.
 */
package com.daltavia.core.uikit.view.wheel

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.widget.Scroller
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * 滚轮选择控件：竖向滚动的文字列表，中间一行为选中项。
 * The selected row is drawn with [mSelectedTextPaint] inside [mClipRectMiddle]; the rows above and
 * below are drawn with [mTextPaint] inside [mClipRectTop] and [mClipRectBottom]. A drag or fling
 * always settles on a whole row.
 */
open class UiKitWheelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    /** Told whenever the selected row changes, by a drag, a fling or setCurrentIndex. */
    fun interface OnWheelChangedListener {
        fun onChanged(view: UiKitWheelView, oldIndex: Int, newIndex: Int)
    }

    protected val mTextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#999999")
        textAlign = Paint.Align.CENTER
    }
    protected val mSelectedTextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#333333")
        textAlign = Paint.Align.CENTER
    }

    /** Number of rows shown at once; odd, so one row sits in the middle. */
    protected var mItemCount = 5
    /**
     * Height of one row in pixels, set by applyTextSize to 2.2 times the text size. For example,
     * 18sp at density 2 is 36px text and 79px rows.
     */
    protected var mItemHeight = 0
    protected var mClipRectTop: Rect? = null
    protected var mClipRectMiddle: Rect? = null
    protected var mClipRectBottom: Rect? = null
    /**
     * Holds the scroll position and the selected row; every change of either goes through it.
     */
    protected val mScroller = WheelScroller()

    /**
     * Changing the size also changes the row height, so layout is requested again, not only a
     * redraw.
     */
    var textSize: Float = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18f, resources.displayMetrics)
        set(value) {
            field = value
            applyTextSize()
            requestLayout()
            invalidate()
        }

    private var entries: List<CharSequence> = emptyList()
    private var listener: OnWheelChangedListener? = null

    /**
     * A property's setter does not run for its initial value, so the paints and row height are set
     * here.
     */
    init {
        applyTextSize()
    }

    private fun applyTextSize() {
        mTextPaint.textSize = textSize
        mSelectedTextPaint.textSize = textSize
        mItemHeight = (textSize * 2.2f).toInt()
    }

    fun setEntries(entries: List<CharSequence>) {
        // The list is copied, so later changes to the caller's list do not reach the wheel.
        this.entries = entries.toList()
        // The selection stays on the same row number when it still exists, else on the last row.
        mScroller.jumpTo(mScroller.itemIndex.coerceIn(0, (this.entries.size - 1).coerceAtLeast(0)))
        requestLayout()
        invalidate()
    }

    fun getCharSequence(index: Int): CharSequence? = entries.getOrNull(index)

    /** An index out of range (such as -1) selects the nearest row. */
    fun setCurrentIndex(index: Int, animated: Boolean) {
        // With no rows there is nothing to select, so the call does nothing.
        if (entries.isEmpty()) return
        val target = index.coerceIn(0, entries.size - 1)
        if (animated) {
            mScroller.smoothScrollTo(target)
        } else {
            mScroller.jumpTo(target)
        }
    }

    fun setOnWheelChangedListener(listener: OnWheelChangedListener?) {
        this.listener = listener
    }

    /**
     * Tall enough for mItemCount rows; for example, 5 rows of 79px with no padding is 395px.
     */
    protected open fun getPrefHeight(): Int = mItemHeight * mItemCount + paddingTop + paddingBottom

    protected open fun getPrefWidth(): Int {
        // The widest row, measured with the selected paint; 0 when there are no rows.
        val widest = entries.maxOfOrNull { mSelectedTextPaint.measureText(it, 0, it.length) } ?: 0f
        return widest.toInt() + paddingLeft + paddingRight
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(
            resolveSize(getPrefWidth(), widthMeasureSpec),
            resolveSize(getPrefHeight(), heightMeasureSpec)
        )
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Centers the middle band in the content area. Example: height 395, no padding, row height
        // 79 gives middleTop 158 and a band of 158..237.
        val middleTop = paddingTop + (h - paddingTop - paddingBottom - mItemHeight) / 2
        mClipRectTop = Rect(paddingLeft, paddingTop, w - paddingRight, middleTop)
        mClipRectMiddle = Rect(paddingLeft, middleTop, w - paddingRight, middleTop + mItemHeight)
        mClipRectBottom = Rect(paddingLeft, middleTop + mItemHeight, w - paddingRight, h - paddingBottom)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (entries.isEmpty() || mClipRectMiddle == null) return
        val index = mScroller.itemIndex
        val offset = mScroller.offset
        // Draws one row past half the visible count on each side, so rows partly scrolled into
        // view are drawn too. With 5 rows and selection 10, rows 7..13 are drawn, clamped to the
        // list.
        val half = mItemCount / 2 + 1
        for (i in (index - half).coerceAtLeast(0)..(index + half).coerceAtMost(entries.size - 1)) {
            drawItem(canvas, i, offset)
        }
    }

    /**
     * Draws row [index] shifted by [offset] pixels of scrolling past the selected row; the clip
     * rects give the part inside the middle row the selected style.
     */
    protected open fun drawItem(canvas: Canvas, index: Int, offset: Int) {
        val text = getCharSequence(index) ?: return
        val middle = mClipRectMiddle ?: return
        // Pixel distance of this row from the middle band, positive below it. Example: row 12,
        // selection 10, height 79, offset 20 gives 138.
        val distance = (index - mScroller.itemIndex) * mItemHeight - offset
        val x = middle.centerX().toFloat()
        val metrics = mTextPaint.fontMetrics
        // Centers the text vertically on the shifted row; the font metrics' top is negative and
        // its bottom positive around the baseline.
        val baseline = middle.centerY() + distance - (metrics.top + metrics.bottom) / 2
        canvas.save()
        // Because the same text is drawn clipped to the band and clipped to the outer bands, a row
        // crossing the band edge changes style exactly at that edge.
        canvas.clipRect(middle)
        canvas.drawText(text, 0, text.length, x, baseline, mSelectedTextPaint)
        canvas.restore()
        mTextPaint.alpha = 255
        for (clip in arrayOf(mClipRectTop, mClipRectBottom)) {
            clip ?: continue
            canvas.save()
            canvas.clipRect(clip)
            canvas.drawText(text, 0, text.length, x, baseline, mTextPaint)
            canvas.restore()
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // When disabled or empty, the view falls back to default handling; otherwise it takes
        // every event of the gesture.
        if (!isEnabled || entries.isEmpty()) return super.onTouchEvent(event)
        mScroller.onTouchEvent(event)
        return true
    }

    override fun computeScroll() {
        // The view system calls this while redrawing; it advances any running scroll animation.
        mScroller.computeScroll()
    }

    /**
     * Keeps the scroll position in pixels, from 0 (first row selected) to (size - 1) rows; the
     * selected row is the nearest whole row and [offset] the rest.
     */
    protected inner class WheelScroller {
        private val scroller = Scroller(context)
        private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
        private val minFling = ViewConfiguration.get(context).scaledMinimumFlingVelocity
        private var velocityTracker: VelocityTracker? = null
        private var lastY = 0f
        private var dragging = false
        /**
         * Scroll position in pixels, kept within 0..maxPosition by setPosition.
         */
        private var position = 0

        var itemIndex = 0
            private set
        /**
         * Example: with height 40 and position 60, the row is 2 (1.5 rounds up) and the offset is
         * -20.
         */
        val offset: Int
            get() = position - itemIndex * mItemHeight

        /**
         * Position of the last row; for example, 10 rows of 40px give 360.
         */
        private val maxPosition: Int
            get() = (entries.size - 1).coerceAtLeast(0) * mItemHeight

        fun jumpTo(index: Int) {
            // Stops any running animation first, so it cannot move the position back afterwards.
            scroller.forceFinished(true)
            setPosition(index * mItemHeight)
        }

        fun smoothScrollTo(index: Int) {
            scroller.forceFinished(true)
            // Animates from the current position to the row's position; computeScroll applies the
            // frames.
            scroller.startScroll(0, position, 0, index * mItemHeight - position)
            postInvalidateOnAnimation()
        }

        private fun setPosition(newPosition: Int) {
            position = newPosition.coerceIn(0, maxPosition)
            // Picks the nearest whole row, and guards against dividing by a zero row height.
            val newIndex = if (mItemHeight == 0) 0 else (position.toFloat() / mItemHeight).roundToInt()
            if (newIndex != itemIndex) {
                val old = itemIndex
                itemIndex = newIndex
                // Only a change of row is reported, never a move within the same row.
                listener?.onChanged(this@UiKitWheelView, old, newIndex)
            }
            invalidate()
        }

        fun onTouchEvent(event: MotionEvent) {
            // One tracker per gesture, made on the first event and recycled on release.
            val tracker = velocityTracker ?: VelocityTracker.obtain().also { velocityTracker = it }
            tracker.addMovement(event)
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    scroller.forceFinished(true)
                    lastY = event.y
                    dragging = false
                    // Keeps parent scrolling containers from taking the gesture away from the
                    // wheel.
                    parent?.requestDisallowInterceptTouchEvent(true)
                }
                MotionEvent.ACTION_MOVE -> {
                    val dy = lastY - event.y
                    // A move must first pass the touch slop; after that every move scrolls, with
                    // upward finger motion increasing the position.
                    if (!dragging && abs(dy) > touchSlop) dragging = true
                    if (dragging) {
                        // lastY only advances while dragging, so the first scroll includes the
                        // distance covered by the slop.
                        setPosition(position + dy.toInt())
                        lastY = event.y
                    }
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    // Velocity in pixels per second. A finger moving up gives a negative value,
                    // hence -velocity for the fling.
                    tracker.computeCurrentVelocity(1000)
                    val velocity = tracker.yVelocity.toInt()
                    if (dragging && abs(velocity) > minFling) {
                        scroller.fling(0, position, 0, -velocity, 0, 0, 0, maxPosition)
                        // The fling ends on a whole row.
                        val end = ((scroller.finalY.toFloat() / mItemHeight).roundToInt() * mItemHeight)
                        // Example: row height 40 and a fling ending at 1234 give 30.85, which
                        // rounds to row 31, so the fling ends at 1240, then clamped to the range.
                        scroller.finalY = end.coerceIn(0, maxPosition)
                    } else if (!dragging && event.actionMasked == MotionEvent.ACTION_UP) {
                        // A tap on a row above or below the middle moves it into the middle.
                        val middle = mClipRectMiddle
                        if (middle != null && mItemHeight > 0) {
                            // Counts rows from the middle band's top, rounded down. With 79px rows
                            // and middle.top 158, a tap at y 100 gives -1 (one row up), y 250
                            // gives 1, and a tap inside the band gives 0.
                            val rows = (event.y - middle.top).toInt().floorDiv(mItemHeight)
                            scroller.startScroll(0, position, 0, (itemIndex + rows).coerceIn(0, entries.size - 1) * mItemHeight - position)
                        }
                    } else {
                        // A slow drag or a cancel snaps back to the nearest row.
                        scroller.startScroll(0, position, 0, itemIndex * mItemHeight - position)
                    }
                    tracker.recycle()
                    velocityTracker = null
                    dragging = false
                    postInvalidateOnAnimation()
                }
            }
        }

        fun computeScroll() {
            // While the Scroller runs, each frame moves the position and asks for the next frame.
            if (scroller.computeScrollOffset()) {
                setPosition(scroller.currY)
                postInvalidateOnAnimation()
            }
        }
    }
}
