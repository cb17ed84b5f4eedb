/*
 * Custom ViewGroup that places visible children in one horizontal row, each overlapping the
 * previous one by pileWidth pixels. onMeasure adds up child widths (margins included), subtracts
 * the overlaps and takes the tallest child as the height. onLayout then places the children with
 * the same arithmetic. Both methods cast child params to MarginLayoutParams, which the
 * generateLayoutParams overrides supply.
 */
package com.daltavia.business.moment.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import app.util.DisplayUtils as DisplayUtil

class PileLayout : ViewGroup {
    // Horizontal overlap between adjacent visible children
    var pileWidth = DisplayUtil.dp2px(20f)

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    /**
     * Children added without params get WRAP_CONTENT MarginLayoutParams, which keeps the
     * MarginLayoutParams casts in onLayout and onMeasure valid.
     */
    override fun generateDefaultLayoutParams(): LayoutParams {
        return MarginLayoutParams(MarginLayoutParams.WRAP_CONTENT, MarginLayoutParams.WRAP_CONTENT)
    }

    /**
     * Builds MarginLayoutParams from XML attributes so that layout_margin values set on children
     * are read.
     */
    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams {
        return MarginLayoutParams(context, attrs)
    }

    /**
     * Starts at paddingLeft, advances by each child's width plus its horizontal margins, then
     * steps back pileWidth; for example, three 40px children with no margins and a 20px pileWidth
     * get left edges at 0, 20 and 40 past the padding. Children are top-aligned at paddingTop plus
     * their top margin, and GONE children take no space.
     */
    override fun onLayout(c: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var left = paddingLeft
        val top = paddingTop
        var childTotalHeight = 0
        var showChildIndex = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) {
                continue
            }
            val layoutParams = child.layoutParams as MarginLayoutParams
            val w = child.measuredWidth + layoutParams.leftMargin + layoutParams.rightMargin
            child.layout(
                left + layoutParams.leftMargin,
                top + layoutParams.topMargin,
                left + layoutParams.leftMargin + child.measuredWidth,
                top + layoutParams.topMargin + child.measuredHeight
            )
            left += w
            val h = layoutParams.topMargin + child.measuredHeight + layoutParams.bottomMargin
            if (showChildIndex != childCount - 1) {
                //不是最后一个元素
                left -= pileWidth
            }
            childTotalHeight = childTotalHeight.coerceAtLeast(h)
            showChildIndex += 1
        }
    }

    /**
     * With the same example the width is 40 + (40 − 20) + (40 − 20) = 80px plus horizontal
     * padding. Each child is measured against the full parent spec with zero used space, so
     * children do not shrink as the row fills.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        var childMaxHeight = 0
        var childTotalWidth = 0
        var childTotalWidthTemp = 0
        var showIndex = 0
        var childTotalHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) {
                //Process if the remaining child views are gone.
                if (i == childCount - 1) {
                    childTotalHeight += childMaxHeight
                    childTotalWidth = childTotalWidth.coerceAtLeast(childTotalWidthTemp)
                }
                continue
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0)
            val layoutParams = child.layoutParams as MarginLayoutParams
            val w = child.measuredWidth + layoutParams.leftMargin + layoutParams.rightMargin
            val h = child.measuredHeight + layoutParams.topMargin + layoutParams.bottomMargin
            childTotalWidthTemp += w
            // The first visible child pays no overlap, which matches the placement in onLayout.
            if (showIndex > 0) {
                childTotalWidthTemp -= pileWidth
            }
            childMaxHeight = childMaxHeight.coerceAtLeast(h)
            if (i == childCount - 1) {
                childTotalWidth = childTotalWidthTemp.coerceAtLeast(childTotalWidth)
                childTotalHeight += childMaxHeight
            }
            showIndex++
        }
        // EXACTLY takes the spec size; AT_MOST and UNSPECIFIED both take the computed content size
        // plus padding as is.
        setMeasuredDimension(
            if (widthMode == MeasureSpec.EXACTLY) widthSize
            else childTotalWidth + paddingLeft + paddingRight,
            if (heightMode == MeasureSpec.EXACTLY) heightSize else childTotalHeight + paddingTop + paddingBottom
        )
    }

    /**
     * Converts other params to MarginLayoutParams, keeping their width and height.
     */
    override fun generateLayoutParams(p: LayoutParams?): LayoutParams {
        return MarginLayoutParams(p)
    }
}
