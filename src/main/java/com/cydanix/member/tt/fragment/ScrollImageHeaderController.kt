package com.cydanix.member.tt.fragment

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView

/**
 * Scroll layout of the profile with an image header (the first view of its content): reports
 * each scroll with the header's height, so the title bar can fade in over it.
 */
class ScrollImageHeaderController @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : NestedScrollView(context, attrs) {

    interface OnScrollViewListener {
        fun onScroll(mScrollY: Int, mMinHeaderTranslation: Int, mHeaderHeight: Int, maxScroll: Int)
    }

    private var onScrollViewListener: OnScrollViewListener? = null

    fun setOnScrollListener(listener: OnScrollViewListener?) {
        onScrollViewListener = listener
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        val content = getChildAt(0)
        val header = (content as? ViewGroup)?.getChildAt(0) ?: content
        val headerHeight = header?.height ?: 0
        // The header scrolls fully out once the scroll reaches its height.
        onScrollViewListener?.onScroll(t, -headerHeight, headerHeight, headerHeight)
    }
}
