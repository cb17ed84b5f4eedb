/*
 * A RecyclerView that ignores its parent's height limit when measuring and asks for enough height
 * to hold all its content.
 */
package com.daltavia.core.uikit.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

class UiKitScrollViewWithRecycleView : RecyclerView {
    constructor(context: Context) : super(context)

    /**
     * 计算尺寸：高度不受父布局限制，完整展开全部内容
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // A MeasureSpec keeps its mode in the top two bits, so the size must fit in 30 bits:
        // Int.MAX_VALUE shr 2 is 536870911, the largest size that fits.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Int.MAX_VALUE shr 2, MeasureSpec.AT_MOST))
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)
}
