/*
 * A ScrollView whose height can be capped. When maxHeight is positive, the height spec from the
 * parent is replaced with AT_MOST maxHeight; otherwise it measures like a normal ScrollView.
 */
package com.cydanix.dranolor.dranolor_api.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

/**
 * 支持设置最大高度的滚动布局
 */
class MaxHeightScrollView : ScrollView {

    /**
     * 可滚动的最大高度
     */
    private var maxHeight: Int = 0

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)

    /**
     * For example, with maxHeight 600, content 400 tall measures to 400, while content 1000 tall
     * is held to 600 and scrolls.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (maxHeight > 0) {
            val tempHeightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST)
            super.onMeasure(widthMeasureSpec, tempHeightMeasureSpec)
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }

    }

    /**
     * Does not request a layout, so the new cap applies at the next measure pass.
     */
    fun setMaxHeight(maxHeight: Int) {
        this.maxHeight = maxHeight
    }
}
