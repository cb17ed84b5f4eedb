/*
 * A FrameLayout that lets its first child measure at its natural width and scrolls it horizontally
 * at a constant speed. enter() moves the content one view-width to the right, just outside the
 * visible area, and starts a linear Scroller. computeScroll then applies each frame's position
 * with scrollTo until the scroll finishes.
 */
package com.cydanix.feature.echo.echo_api.view

import android.content.Context
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.Scroller

class EchoHorizontalScrollView: FrameLayout {
    private var scroller: Scroller ?= Scroller(context, LinearInterpolator())
    override fun computeScroll() {
        if (scroller?.computeScrollOffset() == true) {
            this.scrollTo(scroller?.currX ?: 0, 0)
            invalidate()
        }
        super.computeScroll()
    }
    fun enter() {
        val width = measuredWidth
        if (width == 0) return
        val childWidth = getChildAt(0)?.measuredWidth ?: 0
        // A child narrower than the view still travels a full view width, so it always enters
        // completely.
        val distance = if (childWidth < width) width else childWidth
        val baseX = -width
        scrollX = baseX
        // The duration uses integer division. For width 1000 and child 2500: 2500/1000 = 2, times
        // 10000, gives 20000 ms. A child of 800 gives distance 1000 and 10000 ms.
        scroller?.startScroll(baseX, 0, distance, 0, distance / width * 10 * 1000)
        invalidate()
    }

    fun init() {
        // Places the content just out of view on the right without animating.
        scrollX = -measuredWidth
    }

    constructor(context: Context) : super(context)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // An UNSPECIFIED width lets the child grow wider than this view, while the view keeps the
        // size given by its own spec.
        super.onMeasure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), heightMeasureSpec)
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        setMeasuredDimension(width, height)
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)
    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr)
    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attributeSet, defStyleAttr, defStyleRes)
}
